// Stand-in for the lock-pattern library's pattern view: a 3x3 pattern drawn by touch.
package locker.android.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockPatternView extends View {

    /** Pattern events: started, a cell added, detected on release, cleared. */
    public interface OnPatternListener {
        void onPatternStart();
        void onPatternDetected(List<Cell> pattern);
        void onPatternCellAdded(List<Cell> pattern);
        void onPatternCleared();
    }

    /** One dot of the grid; row and column run from 0 to 2. */
    public static final class Cell {
        private static final Cell[] CELLS = new Cell[9];

        static {
            for (int k = 0; k < 9; k++) {
                CELLS[k] = new Cell(k / 3, k % 3);
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("cell out of range: " + row + "," + column);
            }
            return CELLS[row * 3 + column];
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /** How the current pattern is shown: while drawing, accepted, or rejected. */
    public enum DisplayMode {
        Drawing, Correct, Wrong
    }

    private static final int COLOR_DOT = 0x99FFFFFF;
    private static final int COLOR_DRAWING = 0xFFFFFFFF;
    private static final int COLOR_CORRECT = 0xFF4CAF50;
    private static final int COLOR_WRONG = 0xFFF44336;

    /** Input enabled; while false, touches are ignored. */
    public boolean inputEnabled = true;

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] used = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnPatternListener listener;
    private DisplayMode mode = DisplayMode.Drawing;
    private boolean tactileFeedback;
    private boolean soundFeedback;
    private boolean displayPattern = true;
    private boolean inProgress;
    private float fingerX, fingerY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) { this.listener = listener; }

    public void setTactileFeedbackEnabled(boolean enabled) { tactileFeedback = enabled; }

    public void setSoundFeedbackEnabled(boolean enabled) { soundFeedback = enabled; }

    /** False is stealth mode: the path and the highlighted dots are not drawn. */
    public void setEnabledDisplayPattern(boolean enabled) {
        displayPattern = enabled;
        invalidate();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mode = displayMode == null ? DisplayMode.Drawing : displayMode;
        invalidate();
    }

    /** A copy of the cells chosen so far, in order. */
    public List<Cell> getPattern() { return new ArrayList<>(pattern); }

    /** Clears the pattern, returns to the drawing mode and tells the listener. */
    public void clearPattern() {
        resetPattern();
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (boolean[] row : used) {
            Arrays.fill(row, false);
        }
        mode = DisplayMode.Drawing;
        inProgress = false;
    }

    private float cellWidth() { return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f; }

    private float cellHeight() { return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f; }

    private float centerX(int column) { return getPaddingLeft() + cellWidth() * (column + 0.5f); }

    private float centerY(int row) { return getPaddingTop() + cellHeight() * (row + 0.5f); }

    /** The cell whose hit circle (a third of a cell) contains the point, or null. */
    private Cell hitCell(float x, float y) {
        float w = cellWidth(), h = cellHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        int column = (int) Math.floor((x - getPaddingLeft()) / w);
        int row = (int) Math.floor((y - getPaddingTop()) / h);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column), dy = y - centerY(row);
        float radius = Math.min(w, h) / 3f;
        return dx * dx + dy * dy <= radius * radius ? Cell.of(row, column) : null;
    }

    private void handlePoint(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null || used[cell.row][cell.column]) {
            return;
        }
        if (!inProgress) {
            inProgress = true;
            mode = DisplayMode.Drawing;
            if (listener != null) {
                listener.onPatternStart();
            }
        }
        used[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        if (soundFeedback) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        if (listener != null) {
            listener.onPatternCellAdded(getPattern());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    clearPattern();
                } else {
                    resetPattern();
                }
                handlePoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int k = 0; k < event.getHistorySize(); k++) {
                    handlePoint(event.getHistoricalX(k), event.getHistoricalY(k));
                }
                handlePoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                handlePoint(event.getX(), event.getY());
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(getPattern());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As large a square as the limits allow; an exact side is kept as given.
        int wMode = MeasureSpec.getMode(widthMeasureSpec), hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        if (wMode == MeasureSpec.UNSPECIFIED) {
            w = hMode == MeasureSpec.UNSPECIFIED
                    ? (int) (240 * getResources().getDisplayMetrics().density) : h;
        }
        if (hMode == MeasureSpec.UNSPECIFIED) {
            h = w;
        }
        if (wMode != MeasureSpec.EXACTLY) {
            w = Math.min(w, h);
        }
        if (hMode != MeasureSpec.EXACTLY) {
            h = Math.min(h, w);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = cellWidth(), h = cellHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float size = Math.min(w, h);
        int color = mode == DisplayMode.Wrong ? COLOR_WRONG
                : mode == DisplayMode.Correct ? COLOR_CORRECT : COLOR_DRAWING;
        boolean show = displayPattern && !pattern.isEmpty();

        if (show) {
            path.rewind();
            Cell first = pattern.get(0);
            path.moveTo(centerX(first.column), centerY(first.row));
            for (Cell cell : pattern) {
                path.lineTo(centerX(cell.column), centerY(cell.row));
            }
            if (inProgress) {
                path.lineTo(fingerX, fingerY);
            }
            pathPaint.setColor(color);
            pathPaint.setAlpha(160);
            pathPaint.setStrokeWidth(size * 0.08f);
            canvas.drawPath(path, pathPaint);
        }

        for (int r = 0; r < 3; r++) {
            for (int col = 0; col < 3; col++) {
                boolean lit = show && used[r][col];
                dotPaint.setColor(lit ? color : COLOR_DOT);
                canvas.drawCircle(centerX(col), centerY(r), size * (lit ? 0.14f : 0.08f), dotPaint);
            }
        }
    }
}

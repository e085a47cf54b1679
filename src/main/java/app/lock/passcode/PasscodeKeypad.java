/*
 * Runs the numeric keypad for passcode entry and checks the result. The constructor wires keys 0–9
 * and the delete key to onClick, using each view's tag as its digit, or -1 for delete. onClick
 * builds input and fills PasscodeIndicator dots. When input reaches max_length it sets checking
 * and posts run 300 ms later, which compares input with passcode, reports to listener, and clears
 * input on a mismatch.
 */
package app.lock.passcode;

import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.ui.customview.KeyPadView;

import app.lock.indicator.PasscodeIndicator;

public class PasscodeKeypad extends PasscodeKeypadBase implements Runnable, View.OnClickListener{

    /**
     * Digits in the order entered, never longer than max_length.
     */
    public StringBuilder input = new StringBuilder();

    public KeyPadView[] keyPads;
    public View deleteButton;

    public PasscodeIndicator indicator;

    public Handler handler;
    /**
     * True from the moment input becomes full until run finishes, and while true key presses are
     * reported but not recorded.
     */
    public boolean checking = false;

    public PasscodeKeypad(View rootView) {
        this(rootView, true);
    }

    public PasscodeKeypad(View rootView, boolean isOverlay) {
        super(rootView, isOverlay);
        // Without overlay nothing is wired, so indicator, keyPads and deleteButton stay null.
        if (!isOverlay)
            return;
        indicator = new PasscodeIndicator(rootView.findViewById(R.id.idicator));

        // Indexed by digit, so keyPads[d] is the key that enters d.
        keyPads = new KeyPadView[10];

        // number pad start with 0
        KeyPadView keyPad0 = rootView.findViewById(R.id.keypad0);
        setupKeyPad(keyPad0, 0);
        keyPad0.setTag(0);
        keyPad0.setOnClickListener(this);
        keyPads[0] = keyPad0;

        // Rows row0 to row2 are found by resource name, and key numbers run left to right: row i,
        // child j gets 3*i+j+1, so row 1 child 2 is 6. Non-KeyPadView children still count in j
        // and would shift the numbering.
        for (int i = 0; i < 3; i++) {
            int rowId = rootView.getContext().getResources().getIdentifier("row" + i, "id", rootView.getContext().getPackageName());
            ViewGroup row = rootView.findViewById(rowId);
            int keyPadNum;
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                if  (!(view instanceof KeyPadView))
                    continue;
                KeyPadView keyPad = (KeyPadView) view;
                keyPadNum = 3 * i + j + 1;
                setupKeyPad(keyPad, keyPadNum);
                view.setTag(keyPadNum);
                view.setOnClickListener(this);
                keyPads[keyPadNum] = (KeyPadView) view;
            }
        }

        deleteButton = rootView.findViewById(R.id.del_btn);
        // The delete key stays hidden until a digit exists, and a GONE delete key is left GONE.
        if (deleteButton.getVisibility() != View.GONE)
            deleteButton.setVisibility(View.INVISIBLE);
        deleteButton.setTag(-1); // the delete button reports -1
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void clearInput() {
        // Every dot is reset and filledCount goes back to -1, so the next digit fills dot 0.
        if (indicator != null && indicator.isIndicatorVisible()) {
            for (int i = 0; i < indicator.container.getChildCount(); i++) {
                ((ImageView) indicator.container.getChildAt(i)).setImageResource(R.drawable.circle_shape);
            }
            indicator.filledCount = -1;
        }
        input = new StringBuilder();
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        // The listener hears every press, including delete as -1, before the checking guard.
        if (listener != null)
            listener.onDigitPressed(tag);

        if (checking) {
            return;
        }

        // when delete button is clicked
        if (tag < 0) {
            // With empty input, removeLastIndicator does nothing and deleteCharAt(-1) throws. The
            // catch block then hides the delete key.
            try {
                indicator.removeLastIndicator();
                input.deleteCharAt(input.length() - 1);
                if (input.length() == 0 && deleteButton.getVisibility() != View.GONE)
                    deleteButton.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                if (deleteButton.getVisibility() != View.GONE)
                    deleteButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // Max length exceeded.
            if (input.length() >= rootView.getContext().getResources().getInteger(R.integer.max_length))
                return;

            // Every key is switched to showing its number once any digit is entered.
            for (KeyPadView kPads : keyPads)
                kPads.setShowNumber(true);

            if (deleteButton.getVisibility() != View.GONE)
                deleteButton.setVisibility(View.VISIBLE);
            // Both flags ignore the view's and the global setting, so vibrate_passcode alone decides.
            if (vibrateEnabled)
                rootView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            // fill the next indicator dot with a short scale animation
            if (indicator.isIndicatorVisible()) {
                int filled = indicator.filledCount;
                // This keeps filledCount below capacity. With capacity 4 it goes from -1 to 0, 1,
                // 2 and 3, then stops.
                if (filled < indicator.capacity - 1) {
                    int next = indicator.filledCount = filled + 1;
                    ImageView image = (ImageView) indicator.container.getChildAt(next);
                    image.setImageResource(R.drawable.bb);
                    Animation animation = new ScaleAnimation(1.0F, 1.15F, 1.0F, 1.15F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setFillAfter(true);
                    animation.setDuration(150L);
                    image.startAnimation(animation);
                    Log.d("a", "increase state = " + indicator.filledCount);
                }
            }
            // The int tag is appended as its decimal digit.
            input.append(tag); // tag is appended to string
        }

        // With max_length 4, the fourth digit sets checking and schedules run. Extra digits are
        // already refused by the length check above.
        if (input.length() == rootView.getContext().getResources().getInteger(R.integer.max_length)) {
            // Created lazily on the thread handling clicks, so run executes on that thread.
            if (handler == null)
                handler = new Handler();
            checking = true;
            //no more digits allowed until passcode is checked!
            handler.postDelayed(this, 300L);
        }
    }

    @Override
    public void run() {
        // Receives the raw entered string before any comparison.
        if (listener != null)
            listener.onPasscodeEntered(input.toString());
        String input = this.input.toString();

        // A non-null passcode is compared with the trimmed input; for example, "1234" against
        // "1234" matches, while "1235" clears input and reports a mismatch. A null passcode with a
        // listener counts as matched, and a null passcode with no listener fails the comparison
        // and clears input.
        if (passcode != null || listener == null) {
            // The local string shadows the field, so clearInput can replace the field while the
            // mismatch callback still receives the entered code.
            if (!input.trim().equals(passcode)) {
                clearInput();
                if (listener != null)
                    listener.onPasscodeMismatched(input);
            } else {
                if (listener != null)
                    listener.onPasscodeMatched(input);
            }
        } else {
            listener.onPasscodeMatched(input);
        }
        // After a match input is not cleared, so further digits are refused at the length check
        // until clearInput runs.
        checking = false;
    }

    /**
     * The pressed state must be added before the empty state set, because StateListDrawable uses
     * the first matching entry and an empty set matches everything.
     */
    public void setupKeyPad(KeyPadView keyPad, int number) {
        keyPad.setClickable(true);
        keyPad.setEnableFunction(false);

        // drawables for the normal and the pressed state
        int layoutId = rootView.getContext().getResources().getIdentifier("number_" + number, "drawable",  rootView.getContext().getPackageName());
        int pressedLayout = rootView.getContext().getResources().getIdentifier("number_press", "drawable",  rootView.getContext().getPackageName());
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, rootView.getResources().getDrawable(pressedLayout));
        stateListDrawable.addState (new int[] { }, rootView.getResources().getDrawable(layoutId));
        keyPad.setImageDrawable(stateListDrawable);
        keyPad.setOnClickListener(this);
    }
}

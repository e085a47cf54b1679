/*
 * Image-based keypad key that draws its Integer tag as centred text while showNumber is on, fades
 * while pressed, and hides the number again 5 seconds after it was shown by posting itself as a
 * Runnable. The functionEnabled flag gates both the number drawing and the press fade. run and
 * setShowNumber share the showNumber state: run calls setShowNumber(false), which invalidates the
 * view so it redraws without the number.
 */
package com.lanviza.applockv2.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lanviza.applockv2.R;

@SuppressLint("AppCompatCustomView")
public class KeyPadView extends ImageView implements Runnable {

    public static final String TAG = KeyPadView.class.getSimpleName();

    public Paint textPaint;
    public Paint defaultPaint;
    public Paint strokePaint ;
    public Bitmap bitmap ;

    public boolean showNumber ;
    public boolean functionEnabled = true;


    public KeyPadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        showNumber = false;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._34ssp));
        textPaint.setColor(0xffffffff);
        textPaint.setAlpha(210);
        textPaint.setTextAlign(Paint.Align.CENTER);

        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);

        if (this.strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(4.0F);

        setPadding(2,2,2,2);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDetachedFromWindow() {
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The field is cleared even if recycling threw, so a later detach cannot recycle the same
        // bitmap twice.
        bitmap = null;

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When disabled, only the image drawn by super stays on screen.
        if (!functionEnabled)
            return;

        if(getTag() != null && showNumber){
            // The tag must be an Integer; any other tag type throws ClassCastException here.
            int code = (Integer)getTag();
            int x = canvas.getWidth() / 2;
            // ascent is negative and descent positive, so subtracting their half-sum centres the
            // glyphs: with height 100, ascent -40 and descent 10, y = 50 - (-30 / 2) = 65.
            int y = (int)(canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2f);
            canvas.drawText(String.valueOf(code),x, y, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (functionEnabled) {
            // Masking removes the pointer index, so extra fingers also match; a POINTER_UP
            // restores full alpha even while another finger is still down.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    setAlpha(1f);
                }
                break;

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    setAlpha(0.6f);
                }
                break;
            }

            // super still runs so click handling happens, but true is returned whatever super
            // reports, so the view keeps receiving the whole gesture.
            super.onTouchEvent(event);
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setKeyPadType(int type) {
    }

    public void setShowNumber(boolean show){
        boolean old = showNumber;
        showNumber = show;

        // Redraws only when the flag actually changes.
        if(old != showNumber) {
            Log.d(TAG, "invalidate keypadView");
            invalidate();
        }
        // Every show schedules the hide. Removing the callback first keeps a single pending hide
        // and restarts the 5 s window.
        if(showNumber){
            Log.d(TAG, "post delay this");
            removeCallbacks(this);
            postDelayed(this,5000);
        }
    }

    public void setEnableFunction(boolean enable) {
        // No invalidate here, so the change shows on the next redraw.
        functionEnabled = enable;
    }

    @Override
    public void run() {
        // Runs on the UI thread once the 5000 ms delay from setShowNumber expires.
        Log.d(TAG, "runnable " + getTag());
        setShowNumber(false);
    }
}

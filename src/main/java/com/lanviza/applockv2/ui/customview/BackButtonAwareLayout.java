package com.lanviza.applockv2.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BackButtonAwareLayout extends ConstraintLayout {

    public interface BackListener {
        void onBackPressed();
    }

    public BackListener backListener ;


    public BackButtonAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is called once per press, on the Back key-up. Both Back events are consumed
     * only when a listener is set.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null){
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (backListener != null) {
                    if (event.getAction() == KeyEvent.ACTION_UP)
                        backListener.onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setBackButtonListener (BackListener listener) {
        this.backListener = listener ;
    }


}

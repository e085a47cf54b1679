/*
 * Text view that loads a thin typeface from the app's assets in its constructor and applies it,
 * overriding any typeface given through XML attributes.
 */
package com.lanviza.applockv2.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ITextView extends TextView {
    public ITextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface myTypeface = Typeface.createFromAsset(
                getResources().getAssets(), "fonts/SF-UI-Display-Thin.otf");
        setTypeface(myTypeface);
    }


}

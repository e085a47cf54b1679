/*
 * Abstract binding base for a keypad screen, holding the delete TextView, an indicator
 * LinearLayout, the KeyPadView, four rows, a title and a wallpaper ImageView as public final
 * fields set once in the constructor. PasscodeKeypadBinding fills them from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.ui.customview.KeyPadView;

public abstract class KeypadLayoutBinding extends ViewDataBinding {

    public final TextView deleteButton;

    public final LinearLayout idicator;

    public final KeyPadView keypad;

    /**
     * row0 to row2 are typed as plain View while row3 is a RelativeLayout, so only row3 exposes
     * layout methods without a cast.
     */
    public final View row0;

    public final View row1;

    public final View row2;

    public final RelativeLayout row3;

    public final TextView title;

    public final ImageView wallpaper;

    public KeypadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deleteButton, LinearLayout idicator, KeyPadView keypad, View row0, View row1,
            View row2, RelativeLayout row3, TextView title, ImageView wallpaper) {
        super(_bindingComponent, _root, _localFieldCount);

        this.deleteButton = deleteButton;
        this.idicator = idicator;
        this.keypad = keypad;
        this.row0 = row0;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.title = title;
        this.wallpaper = wallpaper;
    }
}

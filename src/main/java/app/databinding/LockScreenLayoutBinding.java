/*
 * Abstract binding base holding nine lock-screen views: two FrameLayouts, three ImageViews, a
 * LinearLayout, a RelativeLayout, a TextView and the root ConstraintLayout. The fields are public
 * final and assigned once in the constructor, so a subclass must pass every one of them to super;
 * LockScreenBinding and LockScreenCompatBinding both do so from their nine-slot bindings arrays.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LockScreenLayoutBinding extends ViewDataBinding {

    public final FrameLayout adView;

    public final ImageView changeStyleLock;

    public final LinearLayout hideKeyboardView;

    public final ImageView iconFingerLock;

    public final RelativeLayout iconView;

    public final ImageView ivAppLock;

    public final TextView textKeyboardHide;

    /**
     * Unlike most sibling bases, the root layout lives here, so subclasses clear its tag through
     * this inherited field.
     */
    public final ConstraintLayout rootLayout;

    public final FrameLayout viewContent;

    /**
     * Nine views in a fixed order; swapping two arguments of the same type, such as two
     * ImageViews, compiles but puts the wrong view in a field.
     */
    public LockScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adView, ImageView changeStyleLock, LinearLayout hideKeyboardView,
            ImageView iconFingerLock, RelativeLayout iconView, ImageView ivAppLock,
            TextView textKeyboardHide, ConstraintLayout rootLayout, FrameLayout viewContent) {
        super(_bindingComponent, _root, _localFieldCount);

        this.adView = adView;
        this.changeStyleLock = changeStyleLock;
        this.hideKeyboardView = hideKeyboardView;
        this.iconFingerLock = iconFingerLock;
        this.iconView = iconView;
        this.ivAppLock = ivAppLock;
        this.textKeyboardHide = textKeyboardHide;
        this.rootLayout = rootLayout;
        this.viewContent = viewContent;
    }
}

/*
 * Concrete binding for a lock screen: mapBindings fills a nine-slot array, slot 0 being the
 * ConstraintLayout and slots 1 to 8 coming from viewIdMap, and the private constructor casts each
 * slot into a LockScreenLayoutBinding field. Setting dirtyFlags to 1 and then calling
 * executePendingBindings ends with executeBindings resetting it to 0, so hasPendingBindings is
 * false after construction. No variables are declared, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;

public class LockScreenBinding extends LockScreenLayoutBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iconView, 1);
        viewIdMap.put(R.id.change_style_lock, 2);
        viewIdMap.put(R.id.ivAppLock, 3);
        viewIdMap.put(R.id.viewContent, 4);
        viewIdMap.put(R.id.hide_keyboard_view, 5);
        viewIdMap.put(R.id.text_keyboard_hide, 6);
        viewIdMap.put(R.id.icon_fingerLock, 7);
        viewIdMap.put(R.id.ad_view, 8);
    }

    public long dirtyFlags = -1;

    public LockScreenBinding(DataBindingComponent bindingComponent, View viewRoot) {

        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 9, LockScreenBinding.viewIdMap));
    }

    private LockScreenBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // Arguments follow the base constructor's order, not slot order: adView is slot 8
        // (ad_view), changeStyleLock slot 2 and rootLayout slot 0; a view of a different type than
        // the cast throws ClassCastException.
        super(bindingComponent, viewRoot, 0, (FrameLayout) bindings[8], (ImageView) bindings[2], (LinearLayout) bindings[5], (ImageView) bindings[7], (RelativeLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[6], (ConstraintLayout) bindings[0], (FrameLayout) bindings[4]);

        // rootLayout is a base-class field, so this line can only follow super.
        this.rootLayout.setTag(null);

        viewRoot.setTag(R.id.dataBinding, this);

        synchronized(this) {

            dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {

        synchronized(this) {

            dirtyFlags = 0;
        }
    }
}

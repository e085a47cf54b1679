/*
 * Concrete lock screen binding with the same slot layout as LockScreenBinding: nine slots, the
 * ConstraintLayout at 0 and the ids at 1 to 8 through viewIdMap, all passed to
 * LockScreenLayoutBinding. Its static viewIdMap is a separate instance, so changing one class's
 * map leaves the other's untouched. The constructor flags a pending bind with dirtyFlags set to 1
 * and runs executePendingBindings, whose executeBindings zeroes the flags.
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

public class LockScreenCompatBinding extends LockScreenLayoutBinding  {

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

    /**
     * -1 until the constructor writes 1; each read and write in this class is inside
     * synchronized(this).
     */
    public long dirtyFlags = -1;

    public LockScreenCompatBinding(DataBindingComponent bindingComponent, View viewRoot) {

        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 9, LockScreenCompatBinding.viewIdMap));
    }

    private LockScreenCompatBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // For example, iconView comes from slot 1 (iconView), viewContent from slot 4 and
        // textKeyboardHide from slot 6; if the view at a slot has another type, the cast throws
        // ClassCastException.
        super(bindingComponent, viewRoot, 0, (FrameLayout) bindings[8], (ImageView) bindings[2], (LinearLayout) bindings[5], (ImageView) bindings[7], (RelativeLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[6], (ConstraintLayout) bindings[0], (FrameLayout) bindings[4]);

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

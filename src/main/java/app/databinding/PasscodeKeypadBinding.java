/*
 * Concrete keypad binding: mapBindings returns eleven slots, slot 0 is the ConstraintLayout, slot
 * 1 a LinearLayout with no viewIdMap entry, and slots 2 to 10 are the keypad views handed to
 * KeypadLayoutBinding. The constructor clears the unkeyed tags of the two views without ids and
 * stores itself under R.id.dataBinding on viewRoot. It then sets dirtyFlags to 1 and runs
 * executePendingBindings. executeBindings only zeroes dirtyFlags, so hasPendingBindings reports
 * false after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.ui.customview.KeyPadView;

public class PasscodeKeypadBinding extends KeypadLayoutBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.row0, 2);
        viewIdMap.put(R.id.row1, 3);
        viewIdMap.put(R.id.row2, 4);
        viewIdMap.put(R.id.wallpaper, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.idicator, 7);
        viewIdMap.put(R.id.row3, 8);
        viewIdMap.put(R.id.keypad0, 9);
        viewIdMap.put(R.id.del_btn, 10);
    }

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public final LinearLayout mboundView1;

    public PasscodeKeypadBinding(DataBindingComponent bindingComponent, View viewRoot) {

        // Eleven slots: 0 and 1 for the two views without map entries plus the nine viewIdMap
        // entries at 2 to 10.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 11, PasscodeKeypadBinding.viewIdMap));
    }

    private PasscodeKeypadBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // Trace: keypad is slot 9 (keypad0), deleteButton slot 10 (del_btn) and row3 slot 8; rows
        // 0 to 2 are slots 2 to 4, cast only to View.
        super(bindingComponent, viewRoot, 0, (TextView) bindings[10], (LinearLayout) bindings[7], (KeyPadView) bindings[9], (View) bindings[2], (View) bindings[3], (View) bindings[4], (RelativeLayout) bindings[8], (TextView) bindings[6], (ImageView) bindings[5]);

        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);

        // Slot 1 has no viewIdMap entry and no base-class parameter, so it is kept here as
        // mboundView1.
        this.mboundView1 = (LinearLayout)bindings[1];

        this.mboundView1.setTag(null);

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

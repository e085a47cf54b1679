/*
 * Gives the security settings screen typed references to its five rows, four switches and the
 * unlock-mode text, collected by one ViewDataBinding.mapBindings walk over the inflated tree.
 * viewIdMap tells that walk where each view id goes. The private constructor casts each array
 * entry to its final field and then tags the root view with this binding. With no layout
 * variables, the only state is dirtyFlags: -1 at first, 1 to force the initial pass, and 0 once
 * executeBindings has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanviza.applockv2.R;

/**
 * Slots are 0 for the layout, 1 to 5 the rows, 6 to 9 their switches and 10 unlockModeText; the
 * count is 11.
 */
public class SecurityFragmentBinding extends ViewDataBinding {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        // Rows and their switches take separate slots; the unlock-mode row pairs with a text at 10
        // instead of a switch, which is why there are four switches for five rows.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lock_after_exit_row, 1);
        viewIdMap.put(R.id.lock_new_app_row, 2);
        viewIdMap.put(R.id.screen_off_row, 3);
        viewIdMap.put(R.id.unlock_mode_row, 4);
        viewIdMap.put(R.id.fingerprint_row, 5);
        viewIdMap.put(R.id.lock_after_exit_switch, 6);
        viewIdMap.put(R.id.lock_new_app_switch, 7);
        viewIdMap.put(R.id.screen_off_switch, 8);
        viewIdMap.put(R.id.fingerprint_switch, 9);
        viewIdMap.put(R.id.unlock_mode_text, 10);
    }

    public long dirtyFlags = -1;

    public final ScrollView rootLayout;

    public final LinearLayout lockAfterExitRow;

    public final LinearLayout lockNewAppRow;

    public final LinearLayout screenOffRow;

    public final LinearLayout unlockModeRow;

    public final LinearLayout fingerprintRow;

    public final SwitchMaterial lockAfterExitSwitch;

    public final SwitchMaterial lockNewAppSwitch;

    public final SwitchMaterial screenOffSwitch;

    public final SwitchMaterial fingerprintSwitch;

    public final TextView unlockModeText;

    public SecurityFragmentBinding(DataBindingComponent bindingComponent, View viewRoot) {

        // The 11 is the length of the array mapBindings builds, one more than the highest slot,
        // 10.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 11, SecurityFragmentBinding.viewIdMap));
    }

    private SecurityFragmentBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        super(bindingComponent, viewRoot, 0);

        // Each cast must match the view type the layout declares for that id; a mismatch throws
        // ClassCastException while the binding is being created.
        this.rootLayout = (ScrollView) bindings[0];
        this.lockAfterExitRow = (LinearLayout) bindings[1];
        this.lockNewAppRow = (LinearLayout) bindings[2];
        this.screenOffRow = (LinearLayout) bindings[3];
        this.unlockModeRow = (LinearLayout) bindings[4];
        this.fingerprintRow = (LinearLayout) bindings[5];
        this.lockAfterExitSwitch = (SwitchMaterial) bindings[6];
        this.lockNewAppSwitch = (SwitchMaterial) bindings[7];
        this.screenOffSwitch = (SwitchMaterial) bindings[8];
        this.fingerprintSwitch = (SwitchMaterial) bindings[9];
        this.unlockModeText = (TextView) bindings[10];

        this.rootLayout.setTag(null);

        // Storing the binding under R.id.dataBinding lets later lookups on this root view return
        // this same object.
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

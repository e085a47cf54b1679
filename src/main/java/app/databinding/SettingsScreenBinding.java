/*
 * Concrete settings binding: mapBindings fills twenty slots, slot 0 being the ConstraintLayout
 * kept in rootLayout and slots 1 to 19 the ids in viewIdMap, which the private constructor casts
 * and hands to SettingsLayoutBinding. After tagging viewRoot with itself, it sets dirtyFlags to 1
 * and calls executePendingBindings; executeBindings resets the flags to 0, so a new instance has
 * no pending bindings. Nothing is bound from data, so the views keep their layout state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanviza.applockv2.R;

public class SettingsScreenBinding extends SettingsLayoutBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.patternBtn, 2);
        viewIdMap.put(R.id.pattern_icon, 3);
        viewIdMap.put(R.id.passcodeBtn, 4);
        viewIdMap.put(R.id.passcode_icon, 5);
        viewIdMap.put(R.id.view_pattern, 6);
        viewIdMap.put(R.id.change_pattern_btn, 7);
        viewIdMap.put(R.id.hideKeyboardPatternBtn, 8);
        viewIdMap.put(R.id.sw_hide_kb_pattern, 9);
        viewIdMap.put(R.id.hide_pattern_btn, 10);
        viewIdMap.put(R.id.sw_hide_pattern, 11);
        viewIdMap.put(R.id.vibrate_pattern_btn, 12);
        viewIdMap.put(R.id.sw_vibrate_pattern, 13);
        viewIdMap.put(R.id.view_passcode, 14);
        viewIdMap.put(R.id.change_pass_btn, 15);
        viewIdMap.put(R.id.hide_keyboard_btn, 16);
        viewIdMap.put(R.id.sw_hide_kb_passcode, 17);
        viewIdMap.put(R.id.vibrate_passcode_btn, 18);
        viewIdMap.put(R.id.sw_vibarte_passcode, 19);
    }

    /**
     * -1 marks every bit dirty until the constructor writes 1.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public SettingsScreenBinding(DataBindingComponent bindingComponent, View viewRoot) {

        // 20 is slot 0 plus the nineteen viewIdMap entries; adding an id to the map needs this
        // count raised to match.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 20, SettingsScreenBinding.viewIdMap));
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // The arguments follow the base constructor's order: for example, changePassBtn takes slot
        // 15 (change_pass_btn) and toolbar takes slot 1. With this many LinearLayout and
        // SwitchMaterial casts, a wrong slot number still compiles and only puts the wrong view in
        // a field.
        super(bindingComponent, viewRoot, 0, (LinearLayout) bindings[15], (LinearLayout) bindings[7], (LinearLayout) bindings[16], (LinearLayout) bindings[8], (LinearLayout) bindings[10], (CardView) bindings[4], (ImageView) bindings[5], (CardView) bindings[2], (ImageView) bindings[3], (SwitchMaterial) bindings[17], (SwitchMaterial) bindings[9], (SwitchMaterial) bindings[11], (SwitchMaterial) bindings[19], (SwitchMaterial) bindings[13], (Toolbar) bindings[1], (LinearLayout) bindings[18], (LinearLayout) bindings[12], (LinearLayout) bindings[14], (LinearLayout) bindings[6]);

        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);

        // Later View.getTag(R.id.dataBinding) calls on viewRoot return this binding.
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

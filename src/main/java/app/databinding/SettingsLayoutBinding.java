/*
 * Abstract binding base for a settings screen with a Toolbar and two groups of controls, ten views
 * named for pattern and eight for passcode, each group with a CardView, an icon, LinearLayout rows
 * and SwitchMaterial toggles. All nineteen views are public final fields set once from the
 * constructor's arguments, which SettingsScreenBinding passes from slots 1 to 19 of its bindings
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsLayoutBinding extends ViewDataBinding {

    public final LinearLayout changePassBtn;

    public final LinearLayout changePatternBtn;

    public final LinearLayout hideKeyboardBtn;

    public final LinearLayout hideKeyboardPatternBtn;

    public final LinearLayout hidePatternBtn;

    /**
     * passcodeBtn and patternBtn are CardViews, not LinearLayouts like the other Btn fields, so
     * code treating every button alike must allow for the type.
     */
    public final CardView passcodeBtn;

    public final ImageView passcodeIcon;

    public final CardView patternBtn;

    public final ImageView patternIcon;

    /**
     * Each switch has a LinearLayout row of similar name, for example swHidePattern and
     * hidePatternBtn; the pattern side has three switches and the passcode side two.
     */
    public final SwitchMaterial swHideKbPasscode;

    public final SwitchMaterial swHideKbPattern;

    public final SwitchMaterial swHidePattern;

    public final SwitchMaterial swVibartePasscode;

    public final SwitchMaterial swVibratePattern;

    public final Toolbar toolbar;

    public final LinearLayout vibratePasscodeBtn;

    public final LinearLayout vibratePatternBtn;

    public final LinearLayout viewPasscode;

    public final LinearLayout viewPattern;

    /**
     * Nineteen views in a fixed parameter order; a subclass that swaps two arguments of the same
     * type compiles but puts the wrong view in a field.
     */
    public SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout changePassBtn, LinearLayout changePatternBtn, LinearLayout hideKeyboardBtn,
            LinearLayout hideKeyboardPatternBtn, LinearLayout hidePatternBtn, CardView passcodeBtn,
            ImageView passcodeIcon, CardView patternBtn, ImageView patternIcon,
            SwitchMaterial swHideKbPasscode, SwitchMaterial swHideKbPattern,
            SwitchMaterial swHidePattern, SwitchMaterial swVibartePasscode,
            SwitchMaterial swVibratePattern, Toolbar toolbar, LinearLayout vibratePasscodeBtn,
            LinearLayout vibratePatternBtn, LinearLayout viewPasscode, LinearLayout viewPattern) {
        super(_bindingComponent, _root, _localFieldCount);

        this.changePassBtn = changePassBtn;
        this.changePatternBtn = changePatternBtn;
        this.hideKeyboardBtn = hideKeyboardBtn;
        this.hideKeyboardPatternBtn = hideKeyboardPatternBtn;
        this.hidePatternBtn = hidePatternBtn;
        this.passcodeBtn = passcodeBtn;
        this.passcodeIcon = passcodeIcon;
        this.patternBtn = patternBtn;
        this.patternIcon = patternIcon;
        this.swHideKbPasscode = swHideKbPasscode;
        this.swHideKbPattern = swHideKbPattern;
        this.swHidePattern = swHidePattern;
        this.swVibartePasscode = swVibartePasscode;
        this.swVibratePattern = swVibratePattern;
        this.toolbar = toolbar;
        this.vibratePasscodeBtn = vibratePasscodeBtn;
        this.vibratePatternBtn = vibratePatternBtn;
        this.viewPasscode = viewPasscode;
        this.viewPattern = viewPattern;
    }
}

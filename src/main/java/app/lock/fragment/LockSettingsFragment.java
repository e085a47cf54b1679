/*
 * Settings screen for the lock: switches for hiding the keyboard, displaying the pattern and
 * vibration, plus buttons to change the current secret or switch between passcode and pattern.
 * Each switch is saved to PreferenceStore when toggled and read back in onResume. Switching type
 * goes through switchLockType, which clears the target type's stored secret and opens its setup
 * screen. Only when that screen reports a non-null result does saveStyle write type_key and the
 * style, refresh the icons and notify the listener.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lanviza.applockv2.R;

import app.databinding.SettingsLayoutBinding;
import app.prefs.PreferenceStore;
import app.util.Utils;

public class LockSettingsFragment extends BaseFragment {

    /**
     * Holds either the type the user last tapped or the stored type read by updateLockTypeUi.
     */
    public int lockType;

    /**
     * Called from saveStyle when it is not null.
     */
    public LockSettingsListener listener;
    public SettingsLayoutBinding binding;

    /**
     * Each toggle flips its switch and then saves the switch's new state, so the stored value
     * matches what is shown. The two keyboard toggles also request an interstitial.
     */
    public void toggleHidePatternKeyboard(View view) {
        binding.swHideKbPattern.setChecked(!binding.swHideKbPattern.isChecked());
        PreferenceStore.getInstance().prefs.edit().putBoolean("hide_pattern_keyboard",
                binding.swHideKbPattern.isChecked()).apply();
        Utils.showInterstitial();
    }

    public void toggleHidePasscodeKeyboard(View view) {
        binding.swHideKbPasscode.setChecked(!binding.swHideKbPasscode.isChecked());
        PreferenceStore.getInstance().prefs.edit().putBoolean("hide_passcode_keyboard",
                binding.swHideKbPasscode.isChecked()).apply();
        Utils.showInterstitial();
    }

    public void toggleDisplayPattern(View view) {
        binding.swHidePattern.setChecked(!binding.swHidePattern.isChecked());
        PreferenceStore.getInstance().prefs.edit().putBoolean("display_pattern",
                binding.swHidePattern.isChecked()).apply();
    }

    public void toggleVibratePasscode(View view) {
        binding.swVibartePasscode.setChecked(!binding.swVibartePasscode.isChecked());
        PreferenceStore.getInstance().prefs.edit().putBoolean("vibrate_passcode",
                binding.swVibartePasscode.isChecked()).apply();
    }

    public void toggleVibratePattern(View view) {
        binding.swVibratePattern.setChecked(!binding.swVibratePattern.isChecked());
        PreferenceStore.getInstance().prefs.edit().putBoolean("vibrate_pattern",
                binding.swVibratePattern.isChecked()).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lock_setting_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupListeners();
    }

    @Override
    public void onResume() {
        // Values are reloaded on every resume, so returning to this screen shows the stored state.
        // Missing keys show as off.
        binding.swHideKbPasscode.setChecked(PreferenceStore.getInstance().prefs.getBoolean("hide_passcode_keyboard", false));
        binding.swHideKbPattern.setChecked(PreferenceStore.getInstance().prefs.getBoolean("hide_pattern_keyboard", false));
        binding.swHidePattern.setChecked(PreferenceStore.getInstance().prefs.getBoolean("display_pattern", false));
        binding.swVibartePasscode.setChecked(PreferenceStore.getInstance().prefs.getBoolean("vibrate_passcode", false));
        binding.swVibratePattern.setChecked(PreferenceStore.getInstance().prefs.getBoolean("vibrate_pattern", false));
        super.onResume();
    }

    @Override
    public void setupListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Both hide-keyboard rows are shown only when the "enable finger" preference is true.
        if (PreferenceStore.getInstance().prefs.getBoolean("enable finger", false)) {
            binding.hideKeyboardPatternBtn.setVisibility(View.VISIBLE);
            binding.hideKeyboardBtn.setVisibility(View.VISIBLE);
        } else {
            binding.hideKeyboardPatternBtn.setVisibility(View.GONE);
            binding.hideKeyboardBtn.setVisibility(View.GONE);
        }
        // Icons and panels are set from the stored type before the click handlers are attached.
        updateLockTypeUi();
        binding.changePassBtn.setOnClickListener(view -> showLockFragment());
        binding.changePatternBtn.setOnClickListener(view -> showLockFragment());
        binding.hideKeyboardPatternBtn.setOnClickListener(this::toggleHidePatternKeyboard);
        binding.hideKeyboardBtn.setOnClickListener(this::toggleHidePasscodeKeyboard);
        binding.patternBtn.setOnClickListener(view -> selectPatternType());
        binding.passcodeBtn.setOnClickListener(view -> selectPasscodeType());
        binding.hidePatternBtn.setOnClickListener(this::toggleDisplayPattern);
        binding.vibratePasscodeBtn.setOnClickListener(this::toggleVibratePasscode);
        binding.vibratePatternBtn.setOnClickListener(this::toggleVibratePattern);
    }

    // Lock types: 10 is passcode, 20 is pattern.
    public final void updateLockTypeUi() {
        // A stored value other than 10 or 20 matches no case and leaves the icons and panels as
        // they were.
        lockType = PreferenceStore.getInstance().prefs.getInt("type_key", 10);

        switch (lockType) {
            case 10:
                binding.patternIcon.setImageResource(R.drawable.ic_pattern_disable);
                binding.passcodeIcon.setImageResource(R.drawable.ic_password);
                binding.viewPasscode.setVisibility(View.VISIBLE);
                binding.viewPattern.setVisibility(View.GONE);
                break;

            case 20:
                binding.patternIcon.setImageResource(R.drawable.ic_pattern);
                binding.passcodeIcon.setImageResource(R.drawable.ic_password_disabdle);
                binding.viewPasscode.setVisibility(View.GONE);
                binding.viewPattern.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Opens the change screen for the current type: ChangePasscodeFragment with isChangingPasscode true,
     * or the pattern screen with its toolbar title shown.
     */
    public final void showLockFragment() {
        // Any stored type other than 10 opens the pattern screen.
        int type = PreferenceStore.getInstance().prefs.getInt("type_key", 10);
        Fragment fragment;

        if (type == 10) {
            ChangePasscodeFragment passcodeFragment = new ChangePasscodeFragment();
            fragment = passcodeFragment;
            passcodeFragment.isChangingPasscode = true;
        } else {
            ClassicPatternChangeFragment patternFragment = new ClassicPatternChangeFragment();
            fragment = patternFragment;
            patternFragment.showTitle = true;
        }

        // No replace happens when root_view already shows a LockFragmentBase or
        // PatternLockFragment.
        Fragment currentFragment = getParentFragmentManager().findFragmentById(R.id.root_view);
        boolean isAlreadyAdded = currentFragment instanceof LockFragmentBase ||
                                 currentFragment instanceof PatternLockFragment;
        if (!isAlreadyAdded) {
            replaceFragment(R.id.root_view, fragment, false);
        }
    }
    public final void selectPasscodeType() {
        lockType = 10;
        // Nothing happens when passcode is already the stored type. Otherwise the saved passcode
        // style, default 3, is passed on.
        if (lockType != PreferenceStore.getInstance().prefs.getInt("type_key", 10)) {
            switchLockType(PreferenceStore.getInstance().prefs.getInt("style_passcode_key", 3));
        }
    }
    public final void selectPatternType() {
        lockType = 20;
        // Same check for pattern; the saved pattern style defaults to 7.
        if (lockType != PreferenceStore.getInstance().prefs.getInt("type_key", 10)) {
            switchLockType(PreferenceStore.getInstance().prefs.getInt("style_pattern_key", 7));
        }
    }
    public final void switchLockType(int style) {
        // The target is derived from the stored type_key, not from the lockType field, so it is
        // always the opposite of what is saved.
        int nextLockType = nextLockType();

        if (nextLockType == 20) {
            // Clearing pattern_key makes PatternLockFragment skip the old-pattern stage and start
            // at drawing a new one.
            PreferenceStore.getInstance().prefs.edit().putString("pattern_key", null).apply();
            PatternLockFragment changeFragment = new ClassicPatternChangeFragment();
            changeFragment.showTitle = false;
            // The pattern screen calls this with the pattern on success, or with null from
            // onDestroy if it closes first, so the style is saved only after a completed setup.
            // Example: with type 10 stored and style_pattern_key 7, confirming a new pattern runs
            // saveStyle(7), which stores type 20 and pattern style 7.
            changeFragment.resultListener = pinResult -> {
                if (pinResult != null) {
                    saveStyle(style);
                }
            };
            replaceFragment(R.id.root_view, changeFragment, false);
        } else {
            ChangePasscodeFragment changeFragment = new ChangePasscodeFragment();
            changeFragment.isChangingPasscode = false;
            // The stored passcode is cleared before the setup screen opens. The style is saved
            // only when the callback gets a non-null result.
            PreferenceStore.getInstance().prefs.edit().putString("passcode_key", null).apply();
            changeFragment.resultCallback = pinResult -> {
                if (pinResult != null) {
                    saveStyle(style);
                }
            };
            replaceFragment(R.id.root_view, changeFragment, true);
        }
    }
    public final void saveStyle(int style) {
        // type_key still holds the old value here, so this yields the same target type that
        // switchLockType used.
        int nextLockType = nextLockType();
        PreferenceStore.getInstance().prefs.edit().putInt("type_key", nextLockType).apply();

        if (nextLockType == 10) {
            PreferenceStore.getInstance().prefs.edit().putInt("style_passcode_key", style).apply();
        } else {
            PreferenceStore.getInstance().prefs.edit().putInt("style_pattern_key", style).apply();
        }

        // The UI refresh runs after type_key is written, so it reads the new type.
        updateLockTypeUi();
        if (listener != null) {
            listener.updateUnlockModeLabel();
        }

        Utils.showInterstitial();
    }
    public final int nextLockType() {
        int lockType = PreferenceStore.getInstance().prefs.getInt("type_key", 10);

        // Any stored value other than 10, including 20, maps to 10.
        return lockType == 10 ? 20 : 10;
    }
    public void onBackClicked(View view) {
        if (getParentFragmentManager() != null) {
            getParentFragmentManager().popBackStack();
        }
    }
    /**
     * Returns this fragment so it can be created and configured in one expression.
     */
    public Fragment setListener(LockSettingsListener listener) {
        this.listener = listener;
        return this;
    }


    public interface LockSettingsListener {
        void updateUnlockModeLabel();
    }
}

/*
 * Settings screen for lock behaviour: each row flips its switch, saves the new state to
 * PreferenceStore and calls Utils.showInterstitial. onResume reloads every switch from the stored
 * values, so the screen reflects changes made while it was hidden. The unlock mode row opens
 * LockSettingsFragment with this fragment as listener, and its label shows the mode stored under
 * "type_key". The fingerprint row appears only when fingerprint hardware is present, and turning
 * it on first requires an enrolled fingerprint.
 */
package app.lock.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanviza.applockv2.R;

import app.databinding.SecurityFragmentBinding;
import app.prefs.PreferenceStore;
import app.util.Utils;

public class SecurityFragment extends BaseFragment implements LockSettingsFragment.LockSettingsListener {


    public SecurityFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_security_layout, container, false);
        return  binding.getRoot();
    }

    @Override
    public void onResume() {
        // These keys must match the ones written in setupListeners and onFingerprintClicked
        // exactly; each reads false when absent.
        binding.fingerprintSwitch.setChecked(PreferenceStore.getInstance().prefs.getBoolean("enable finger", false));
        binding.screenOffSwitch.setChecked(PreferenceStore.getInstance().prefs.getBoolean("lock_after_screen_off", false));
        binding.lockNewAppSwitch.setChecked(PreferenceStore.getInstance().prefs.getBoolean("Lock_new_app", false));
        binding.lockAfterExitSwitch.setChecked(PreferenceStore.getInstance().prefs.getBoolean("Lock_after_exit", false));
        super.onResume();
    }

    @Override
    public void setupListeners() {

        binding.lockAfterExitRow.setOnClickListener(
                view -> {
                    binding.lockAfterExitSwitch.setChecked(!binding.lockAfterExitSwitch.isChecked());
                    updateLockAfterExit();
                    PreferenceStore.getInstance().putBoolean("Lock_after_exit", binding.lockAfterExitSwitch.isChecked());
                    Utils.showInterstitial();
                });
        binding.lockNewAppRow.setOnClickListener(
                view -> {
                    binding.lockNewAppSwitch.setChecked(!binding.lockNewAppSwitch.isChecked());
                    PreferenceStore.getInstance().putBoolean("Lock_new_app", binding.lockNewAppSwitch.isChecked());
                    Utils.showInterstitial();
                });
        binding.screenOffRow.setOnClickListener(
                view -> {
                    binding.screenOffSwitch.setChecked(!binding.screenOffSwitch.isChecked());
                    PreferenceStore.getInstance().putBoolean("lock_after_screen_off", binding.screenOffSwitch.isChecked());
                    Utils.showInterstitial();
                });

        binding.unlockModeRow.setOnClickListener(v -> {
            // Added on top of root_view with a back-stack entry; passing this lets
            // LockSettingsFragment report back here.
            replaceFragment(R.id.root_view, new LockSettingsFragment().setListener(this), true);
            Utils.showInterstitial();
        });

        // Without fingerprint hardware the row is hidden and gets no click listener.
        if (Utils.hasFingerprintHardware(context)) {
            binding.fingerprintRow.setVisibility(View.VISIBLE);
            binding.fingerprintRow.setOnClickListener(this::onFingerprintClicked);

        } else {
            binding.fingerprintRow.setVisibility(View.GONE);

        }
        updateUnlockModeLabel();
    }

    public final void updateUnlockModeLabel() {
        // Reading with default 10 and writing it back stores passcode mode as the saved type the
        // first time this runs.
        int typeUnlock = PreferenceStore.getInstance().prefs.getInt("type_key", 10);
        PreferenceStore.getInstance().prefs.edit().putInt("type_key", typeUnlock).apply();
        String label;
        switch (typeUnlock) {
            case 10:
                label = getString(R.string.unlock_mode) + getString(R.string.pass_code);
                break;
            case 20:
                label = getString(R.string.unlock_mode) + getString(R.string.pattern);
                break;
            // A type other than 10 or 20 leaves the label text as it was.
            default:
                return;
        }
        binding.unlockModeText.setText(label);
    }


    public void onFingerprintClicked(View view) {
        // When Utils.usesVendorFingerprint is true the vendor check decides; otherwise
        // FingerprintManager must report enrolled fingerprints. In both paths, without enrollment
        // the switch stays unchanged and a settings screen opens with a warning.
        if (Utils.usesVendorFingerprint()) {
            if (Utils.hasVendorFingerprint(context)) {
                binding.fingerprintSwitch.setChecked(!binding.fingerprintSwitch.isChecked());
                PreferenceStore.getInstance().prefs.edit().putBoolean("enable finger", binding.fingerprintSwitch.isChecked()).apply();
                Utils.showInterstitial();
            } else {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                Utils.showWarningToast(context, R.string.no_finger_resigt);
            }

        } else {
            boolean enrolled = false;
            // Below API 23 enrolled stays false, so a click always opens the security settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                if (manager != null && manager.hasEnrolledFingerprints()) {
                    enrolled = true;
                }
            }
            if (enrolled) {
                binding.fingerprintSwitch.setChecked(!binding.fingerprintSwitch.isChecked());
                PreferenceStore.getInstance().prefs.edit().putBoolean("enable finger", binding.fingerprintSwitch.isChecked()).apply();
                Utils.showInterstitial();
            } else {
                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                Utils.showWarningToast(context, R.string.no_finger_resigt);
            }
        }
    }

    public final void updateLockAfterExit() {
    }
}

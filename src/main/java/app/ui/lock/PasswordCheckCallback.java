/*
 * Handles keypad results on the lock screen activity. A matching passcode unlocks the locked
 * package; a mismatch vibrates and shows an incorrect-password warning.
 */
package app.ui.lock;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;

import app.lock.passcode.PasscodeKeypadBase;
import app.prefs.PreferenceStore;
import app.util.Utils;

public class PasswordCheckCallback implements PasscodeKeypadBase.PasscodeListener {
    public final AppLockScreenActivity activity;

    public PasswordCheckCallback(AppLockScreenActivity appLockScreenActivity) {
        this.activity = appLockScreenActivity;
    }

    @Override
    public void onDigitPressed(int digit) {
    }

    @Override
    public void onPasscodeEntered(String passcode) {
    }

    @Override
    public void onPasscodeMatched(String passcode) {
        AppLockScreenActivity.recordAppStart(this.activity);
        this.activity.updateLockTime();
        // Setting isLocked makes AppLockMonitor skip its mode 2 and 3 checks until the foreground
        // package changes.
        AppLockService.isLocked = true;
        this.activity.hideLockScreen();
        // Records the package just opened under open_package, taken from the static lockedPackage
        // that the monitor sets before showing the lock.
        PreferenceStore.getInstance().prefs.edit().putString("open_package", AppLockService.lockedPackage).apply();
    }

    @Override
    public void onPasscodeMismatched(String passcode) {
        Utils.vibrate(this.activity.getApplicationContext());
        Utils.showWarningToast(this.activity.getApplicationContext(), this.activity.getString(R.string.incorrect_pass));
    }
}

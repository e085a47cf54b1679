/*
 * Relays keypad results to an AppLockFragment: a match unlocks through host.unlockApp, a mismatch
 * vibrates and shows the incorrect-passcode warning, and the other two events are ignored.
 */
package app.lock.fragment;

import com.lanviza.applockv2.R;

import app.lock.passcode.PasscodeKeypadBase;
import app.util.Utils;

public class PasscodeVerifyListener implements PasscodeKeypadBase.PasscodeListener {
    public final AppLockFragment host;

    public PasscodeVerifyListener(AppLockFragment host) {
        this.host = host;
    }

    @Override
    public void onPasscodeEntered(String passcode) {

    }

    @Override
    public void onDigitPressed(int numberOfDigits) {

    }

    @Override
    public void onPasscodeMatched(String passcode) {
        host.unlockApp();
    }

    @Override
    public void onPasscodeMismatched(String passcode) {
        Utils.vibrate(host.context);
        Utils.showWarningToast(host.context, host.getString(R.string.incorrect_pass));
    }
}

package app.lock.fragment;

import com.lanviza.applockv2.R;

import d.c.b.b.g0.u;
import app.lock.passcode.PasscodeKeypadBase;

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

    /**
     * A matched passcode unlocks through the host fragment; entry and digit events need no
     * handling here.
     */
    @Override
    public void onPasscodeMatched(String passcode) {
        host.unlockApp();
    }

    @Override
    public void onPasscodeMismatched(String passcode) {
        u.D(host.context);
        u.F(host.context, host.getString(R.string.incorrect_pass));
    }
}

/*
 * Holds what every passcode keypad shares: the expected passcode, the result listener, the root
 * view and the vibrate_passcode setting read once at construction. Subclasses supply clearInput.
 * PasscodeListener receives each key press, with delete reported as -1, the full entered code, and
 * the match result.
 */
package app.lock.passcode;

import android.view.View;

import app.prefs.PreferenceStore;

public abstract class PasscodeKeypadBase {
    public String passcode = null;
    public PasscodeListener listener;
    public View rootView;
    public boolean vibrateEnabled;

    public PasscodeKeypadBase(View rootView, boolean isOverlay) {
        this.rootView = rootView;

        // load preferences
        vibrateEnabled = PreferenceStore.getInstance().prefs.getBoolean("vibrate_passcode", false);
    }

    public abstract void clearInput();

    public interface PasscodeListener {
        void onPasscodeEntered(String passcode);
        void onDigitPressed(int digit);
        void onPasscodeMatched(String passcode);
        void onPasscodeMismatched(String passcode);
    }
}

/*
 * Tests the in-app lock. With no passcode stored, launching shows a setup screen that asks for a
 * passcode twice. With a passcode stored, launching shows the lock screen, which accepts the
 * passcode, a stored pattern or an enrolled finger. Passcodes are typed through the shared keypad
 * helper and patterns drawn with drawPattern. Fingerprint events come from the shadow
 * FingerprintManager, and results are read from the front fragment, the latest toast, the vibrator
 * and the preferences.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.lock.fragment.AppLockFragment;
import app.lock.fragment.FirstLockFragment;
import app.lock.fragment.HomeFragment;

/**
 * The in-app lock: the first passcode, then unlocking with passcode, pattern or finger.
 */
public class InAppLockTest extends AppTest {

    private static AppLockFragment lockOnStart() {
        MainActivity activity = launch();
        // A stored passcode must put the lock fragment in front at launch.
        assertTrue(front(activity) instanceof AppLockFragment);
        return (AppLockFragment) front(activity);
    }

    @Test
    public void firstStartStoresTheRepeatedPasscodeAndShowsHome() {
        MainActivity activity = launch();
        FirstLockFragment setup = (FirstLockFragment) front(activity);
        TextView title = setup.getView().findViewById(R.id.title);
        assertEquals(activity.getString(R.string.new_pass), title.getText().toString());

        // The first entry changes the title to the re-enter prompt; only a matching second entry
        // stores the passcode.
        typePasscode(setup.getView(), "1234");
        assertEquals(activity.getString(R.string.re_en_pass), title.getText().toString());
        typePasscode(setup.getView(), "1234");
        idle();

        // Both keys hold the same passcode after setup, as setPasscode writes them for the other
        // tests.
        assertEquals("1234", prefs().getString("passcode_key", null));
        assertEquals("1234", prefs().getString("key_fist_pass_code ", null));
        assertEquals(activity.getString(R.string.set_password_success), toastText());
        assertTrue(front(activity) instanceof HomeFragment);
    }

    @Test
    public void aDifferentRepeatVibratesAndReturnsToTheFirstEntry() {
        MainActivity activity = launch();
        FirstLockFragment setup = (FirstLockFragment) front(activity);
        typePasscode(setup.getView(), "1234");
        typePasscode(setup.getView(), "4321");

        assertTrue(shadowOf(vibrator()).isVibrating());
        assertEquals(activity.getString(R.string.error_new_passcode_not_match), toastText());
        // After a mismatch the test expects passcodeStep to read 2, with no passcode stored.
        assertEquals(2, setup.passcodeStep);
        assertNull(prefs().getString("passcode_key", null));
    }

    @Test
    public void theRightPasscodeRemovesTheLockAndAWrongOneClears() {
        setPasscode("1357");
        AppLockFragment lock = lockOnStart();
        MainActivity activity = (MainActivity) lock.getActivity();
        app.lock.passcode.PasscodeKeypad keypad = (app.lock.passcode.PasscodeKeypad) lock.passcodeView;

        typePasscode(lock.inputView, "2");
        // One typed digit makes keyPads[5] show its number, and five seconds of fake time hide it
        // again.
        assertTrue(keypad.keyPads[5].showNumber);
        idleFor(5000);
        assertFalse(keypad.keyPads[5].showNumber);
        // "468" completes the four-digit entry 2468, which is wrong. It vibrates, shows the
        // incorrect toast and empties the input, so the next four digits start afresh.
        typePasscode(lock.inputView, "468");
        assertTrue(shadowOf(vibrator()).isVibrating());
        assertEquals(activity.getString(R.string.incorrect_pass), toastText());
        assertEquals(0, keypad.input.length());
        assertTrue(front(activity) instanceof AppLockFragment);

        typePasscode(lock.inputView, "1357");
        idle();
        assertTrue(front(activity) instanceof HomeFragment);
    }

    @Test
    public void backOnTheLockClosesTheApp() {
        setPasscode("1357");
        MainActivity activity = (MainActivity) lockOnStart().getActivity();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePatternUnlocksInItsStoredFormAndAWrongOrOneDotPatternDoesNot() {
        setPasscode("1357");
        // Type 20 and the pattern "1478" are stored. Drawing cells 1, 4, 7 and 8 unlocks, so the
        // stored pattern lists the cell numbers in drawing order.
        prefs().edit().putInt("type_key", 20).putString("pattern_key", "1478").commit();
        AppLockFragment lock = lockOnStart();
        MainActivity activity = (MainActivity) lock.getActivity();

        // A single-dot pattern shows no toast, unlike the wrong three-dot pattern that follows.
        drawPattern(lock.patternView.patternView, 5);
        assertNull(toastText());
        drawPattern(lock.patternView.patternView, 1, 2, 3);
        assertEquals(activity.getString(R.string.incorrect_pass), toastText());
        assertTrue(front(activity) instanceof AppLockFragment);

        drawPattern(lock.patternView.patternView, 1, 4, 7, 8);
        idle();
        assertTrue(front(activity) instanceof HomeFragment);
    }

    private static ShadowFingerprintManager fingerprintDevice() {
        ShadowFingerprintManager device = fingerprintHardware();
        // The test needs a detected sensor, one enrolled fingerprint and the app's "enable finger"
        // setting, all set before launch.
        device.setDefaultFingerprints(1);
        prefs().edit().putBoolean("enable finger", true).commit();
        return device;
    }

    @Test
    public void aMatchingFingerUnlocks() {
        setPasscode("1357");
        ShadowFingerprintManager device = fingerprintDevice();
        MainActivity activity = (MainActivity) lockOnStart().getActivity();
        // The test expects the lock screen to be listening for a finger as soon as it shows, since
        // the success is sent right after launch.
        device.authenticationSucceeds();
        idle();
        assertTrue(front(activity) instanceof HomeFragment);
    }

    @Test
    public void anUnknownFingerAndTheLockoutAreShown() {
        setPasscode("1357");
        ShadowFingerprintManager device = fingerprintDevice();
        // With the hidden-keyboard setting, the keypad turns invisible and a message view appears
        // in its place. Fingerprint messages are shown there.
        prefs().edit().putBoolean("hide_passcode_keyboard", true).commit();
        AppLockFragment lock = lockOnStart();
        assertEquals(View.VISIBLE, lock.binding.hideKeyboardView.getVisibility());
        assertEquals(View.INVISIBLE, lock.inputView.getVisibility());

        device.authenticationFails();
        assertEquals(lock.getString(R.string.fingerprint_not_recognized), lock.binding.textKeyboardHide.getText().toString());
        // The lockout error is sent straight to the fragment's fingerprint helper, and 500 ms of
        // fake time lets its message appear.
        lock.fingerprintHelper.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked out");
        idleFor(500);
        assertEquals(lock.getString(R.string.too_many_attemts), lock.binding.textKeyboardHide.getText().toString());
        assertTrue(front((MainActivity) lock.getActivity()) instanceof AppLockFragment);
    }
}

/*
 * Drives MainActivity from its in-app lock into Home's pager, where page 1 is the Security tab,
 * and on through the lock settings to the screens that set a new passcode or pattern. Each test
 * checks the views against the preference keys they store to: the switch keys, passcode_key,
 * pattern_key and type_key, which reads 10 with a passcode and 20 with a pattern in these tests.
 * securityTab or securityTabWithPattern sets the activity field that text, showSecurityTab and
 * lockSettings read, so one of them must run first. Each typePasscode or drawPattern call is one
 * complete entry.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.lock.fragment.AppLockFragment;
import app.lock.fragment.ChangePasscodeFragment;
import app.lock.fragment.ClassicPatternChangeFragment;
import app.lock.fragment.HomeFragment;
import app.lock.fragment.LockSettingsFragment;
import app.lock.fragment.SecurityFragment;
import locker.android.lockpattern.widget.LockPatternView;

/**
 * The Security tab of Home, the lock settings it opens, and changing the passcode and the pattern.
 */
public class SecurityTest extends AppTest {

    private MainActivity activity;

    /** Unlocks the app with the stored passcode 1357 and shows Home's Security tab. */
    private SecurityFragment securityTab() {
        activity = unlockedHome();
        return showSecurityTab();
    }

    /** The same with pattern as the lock type: the in-app lock asks for the stored pattern 1478. */
    private SecurityFragment securityTabWithPattern() {
        setPasscode("1357");
        // type_key 20 and pattern 1478 are stored before launch, so MainActivity's own lock asks
        // for the pattern instead of the passcode.
        prefs().edit().putInt("type_key", 20).putString("pattern_key", "1478").commit();
        activity = launch();
        drawPattern(((AppLockFragment) front(activity)).patternView.patternView, 1, 4, 7, 8);
        return showSecurityTab();
    }

    private SecurityFragment showSecurityTab() {
        // Lets the unlock replace the lock fragment with Home before Home is read.
        idle();
        HomeFragment home = (HomeFragment) front(activity);
        // Page 1 of the pager is the Security tab; page 0 is the Privacy tab.
        home.binding.viewPager.setCurrentItem(1);
        idle();
        return (SecurityFragment) home.pagerAdapter.getItem(1);
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private String mode(int type) {
        // The two strings are joined with no separator, e.g. unlock_mode followed by pass_code, to
        // match unlockModeText exactly.
        return text(R.string.unlock_mode) + text(type);
    }

    private LockSettingsFragment lockSettings(SecurityFragment security) {
        security.binding.unlockModeRow.performClick();
        idle();
        return (LockSettingsFragment) front(activity);
    }

    private static void back(Fragment screen) {
        // Clicks every ImageButton among the toolbar's children; the toolbar's navigation icon is
        // such a button, so this acts as the up arrow; the screen's view must exist, since
        // getView() is used.
        Toolbar toolbar = screen.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private static String title(Fragment screen) {
        // Reads the R.id.title text inside the screen, which names the step between old entry, new
        // entry and repeat; the toolbar's own title is separate.
        return ((TextView) screen.getView().findViewById(R.id.title)).getText().toString();
    }

    private static void assertOn(CompoundButton... switches) {
        for (CompoundButton button : switches) {
            // The resource entry name becomes the failure message, so a failing switch is named.
            assertTrue(button.getResources().getResourceEntryName(button.getId()), button.isChecked());
        }
    }

    private static void assertStored(String... keys) {
        for (String key : keys) {
            // The default is false, so a key that was never stored fails too.
            assertTrue(key, prefs().getBoolean(key, false));
        }
    }

    @Test
    public void securityRowsFlipAndStoreTheirSwitchesAndShowTheStoredValuesAgain() {
        SecurityFragment security = securityTab();
        // No fingerprint hardware is set up here, so the finger row is hidden.
        assertEquals(View.GONE, security.binding.fingerprintRow.getVisibility());
        assertEquals(mode(R.string.pass_code), security.binding.unlockModeText.getText().toString());

        security.binding.lockAfterExitRow.performClick();
        security.binding.lockNewAppRow.performClick();
        security.binding.screenOffRow.performClick();
        assertOn(security.binding.lockAfterExitSwitch, security.binding.lockNewAppSwitch, security.binding.screenOffSwitch);
        assertStored("Lock_after_exit", "Lock_new_app", "lock_after_screen_off");

        security.binding.lockNewAppRow.performClick();
        // The default true makes this pass only if the second click stored an explicit false.
        assertFalse(prefs().getBoolean("Lock_new_app", true));

        // Away to the Privacy tab, stored values change, and back: the switches show them.
        HomeFragment home = (HomeFragment) front(activity);
        home.binding.viewPager.setCurrentItem(0);
        idle();
        // Changed while the tab is away, including the finger key that the hidden row never set;
        // coming back, all four switches show the stored values.
        prefs().edit().putBoolean("Lock_after_exit", false).putBoolean("Lock_new_app", true)
                .putBoolean("enable finger", true).commit();
        home.binding.viewPager.setCurrentItem(1);
        idle();
        assertFalse(security.binding.lockAfterExitSwitch.isChecked());
        assertTrue(security.binding.lockNewAppSwitch.isChecked());
        assertOn(security.binding.screenOffSwitch, security.binding.fingerprintSwitch);
    }

    @Test
    public void theFingerRowAsksForAnEnrolledFingerBeforeItFlips() {
        ShadowFingerprintManager device = fingerprintHardware();
        SecurityFragment security = securityTab();
        // With hardware present the row shows, but no finger is enrolled yet.
        assertEquals(View.VISIBLE, security.binding.fingerprintRow.getVisibility());

        security.binding.fingerprintRow.performClick();
        // The first click opens the system security settings to enroll a finger and leaves both
        // the switch and the key off.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, opened.getAction());
        assertEquals(text(R.string.no_finger_resigt), toastText());
        assertFalse(security.binding.fingerprintSwitch.isChecked());
        assertFalse(prefs().getBoolean("enable finger", false));

        // Once one finger is enrolled, the same click flips the switch and stores the key.
        device.setDefaultFingerprints(1);
        security.binding.fingerprintRow.performClick();
        assertTrue(security.binding.fingerprintSwitch.isChecked());
        assertTrue(prefs().getBoolean("enable finger", false));
    }

    @Test
    public void choosingPatternAsksForANewPatternTwiceThenStoresTheType() {
        SecurityFragment security = securityTab();
        LockSettingsFragment settings = lockSettings(security);
        assertEquals(View.VISIBLE, settings.binding.viewPasscode.getVisibility());
        assertEquals(View.GONE, settings.binding.viewPattern.getVisibility());

        settings.binding.patternBtn.performClick();
        idle();
        ClassicPatternChangeFragment change = (ClassicPatternChangeFragment) front(activity);
        // Two entries are needed: the title goes from new_pass to re_en_pass after the first.
        assertEquals(text(R.string.new_pass), title(change));
        drawPattern(change.lockController.patternView, 1, 2, 3, 6);
        assertEquals(text(R.string.re_en_pass), title(change));
        // The first entry alone changes no type; with default 10 this also passes if the key is
        // absent.
        assertEquals(10, prefs().getInt("type_key", 10));
        drawPattern(change.lockController.patternView, 1, 2, 3, 6);
        idle();

        // After the matching repeat, the change screen closes back to the lock settings, which now
        // show the pattern views and icons.
        assertEquals(settings, front(activity));
        assertEquals(20, prefs().getInt("type_key", 10));
        assertEquals(7, prefs().getInt("style_pattern_key", 0));
        // The drawn cells 1, 2, 3, 6 are stored as "1236", together with type 20 and pattern style
        // 7.
        assertEquals("1236", prefs().getString("pattern_key", null));
        assertEquals(View.GONE, settings.binding.viewPasscode.getVisibility());
        assertEquals(View.VISIBLE, settings.binding.viewPattern.getVisibility());
        assertEquals(R.drawable.ic_pattern, shadowOf(settings.binding.patternIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_password_disabdle, shadowOf(settings.binding.passcodeIcon.getDrawable()).getCreatedFromResId());
        // The Security tab beneath also shows the new mode.
        assertEquals(mode(R.string.pattern), security.binding.unlockModeText.getText().toString());
    }

    @Test
    public void choosingPasscodeAsksForANewPasscodeTwiceThenStoresTheType() {
        SecurityFragment security = securityTabWithPattern();
        // Starts with the pattern type, so choosing passcode is a real change.
        assertEquals(mode(R.string.pattern), security.binding.unlockModeText.getText().toString());
        LockSettingsFragment settings = lockSettings(security);

        settings.binding.passcodeBtn.performClick();
        idle();
        ChangePasscodeFragment change = (ChangePasscodeFragment) front(activity);
        assertEquals(text(R.string.new_pass), title(change));
        // The first call enters the new code and the second repeats it.
        typePasscode(change.getView(), "2468");
        typePasscode(change.getView(), "2468");
        idle();

        assertEquals(settings, front(activity));
        // The default 20 makes this fail unless 10 was written.
        assertEquals(10, prefs().getInt("type_key", 20));
        assertEquals(3, prefs().getInt("style_passcode_key", 0));
        assertEquals("2468", prefs().getString("passcode_key", null));
        assertEquals(View.VISIBLE, settings.binding.viewPasscode.getVisibility());
        assertEquals(mode(R.string.pass_code), security.binding.unlockModeText.getText().toString());
    }

    @Test
    public void leavingTheNewSecretUnfinishedKeepsTheOldType() {
        SecurityFragment security = securityTab();
        LockSettingsFragment settings = lockSettings(security);

        settings.binding.patternBtn.performClick();
        idle();
        ClassicPatternChangeFragment change = (ClassicPatternChangeFragment) front(activity);
        // Only the first entry is drawn before Back, so no repeat is ever given.
        drawPattern(change.lockController.patternView, 1, 2, 3, 6);
        back(change);

        assertEquals(settings, front(activity));
        // The old passcode type, its views and the unlock-mode text are all kept.
        assertEquals(10, prefs().getInt("type_key", 10));
        assertEquals(View.VISIBLE, settings.binding.viewPasscode.getVisibility());
        assertEquals(mode(R.string.pass_code), security.binding.unlockModeText.getText().toString());
    }

    @Test
    public void lockSettingsSwitchesFlipAndStoreAndHideKeyboardRowsNeedTheFinger() {
        // The finger setting is stored before the settings open, so both hide-keyboard rows show.
        prefs().edit().putBoolean("enable finger", true).commit();
        LockSettingsFragment settings = lockSettings(securityTab());
        assertEquals(View.VISIBLE, settings.binding.hideKeyboardBtn.getVisibility());
        assertEquals(View.VISIBLE, settings.binding.hideKeyboardPatternBtn.getVisibility());

        settings.binding.hideKeyboardBtn.performClick();
        settings.binding.hideKeyboardPatternBtn.performClick();
        settings.binding.hidePatternBtn.performClick();
        settings.binding.vibratePasscodeBtn.performClick();
        settings.binding.vibratePatternBtn.performClick();
        // Each click flips its own switch and stores under its own key, so all five keys read true
        // after one click each.
        assertStored("hide_passcode_keyboard", "hide_pattern_keyboard", "display_pattern", "vibrate_passcode",
                "vibrate_pattern");
        assertOn(settings.binding.swHideKbPasscode, settings.binding.swHideKbPattern, settings.binding.swHidePattern,
                settings.binding.swVibartePasscode, settings.binding.swVibratePattern);

        settings.binding.vibratePasscodeBtn.performClick();
        // A second click stores false; the default true makes this a real check.
        assertFalse(prefs().getBoolean("vibrate_passcode", true));

        // Back at Home with the finger setting now off, the settings are opened afresh from the
        // pager's Security tab: the hide-keyboard rows are gone, while the stored vibrate_pattern
        // still shows as on.
        back(settings);
        prefs().edit().putBoolean("enable finger", false).commit();
        settings = lockSettings((SecurityFragment) ((HomeFragment) front(activity)).pagerAdapter.getItem(1));
        assertEquals(View.GONE, settings.binding.hideKeyboardBtn.getVisibility());
        assertEquals(View.GONE, settings.binding.hideKeyboardPatternBtn.getVisibility());
        assertTrue(settings.binding.swVibratePattern.isChecked());
    }

    private ChangePasscodeFragment changePasscode() {
        // Reaches the passcode change through the Security tab and the lock settings.
        lockSettings(securityTab()).binding.changePassBtn.performClick();
        idle();
        return (ChangePasscodeFragment) front(activity);
    }

    @Test
    public void changePasscodeTakesTheOldThenTheNewTwice() {
        ChangePasscodeFragment change = changePasscode();
        // The toolbar shows change_pass, while the R.id.title text names the step, first the old
        // code.
        assertEquals(text(R.string.change_pass), change.toolbar.getTitle().toString());
        assertEquals(text(R.string.old_pass), title(change));

        // Old code 1357, then the new code 2468 twice.
        typePasscode(change.getView(), "1357");
        typePasscode(change.getView(), "2468");
        typePasscode(change.getView(), "2468");
        idle();

        assertEquals("2468", prefs().getString("passcode_key", null));
        assertEquals(text(R.string.msg_change_passcode_successfully), toastText());
        assertTrue(front(activity) instanceof LockSettingsFragment);
        // The default 0 makes this check that the passcode type 10 is actually stored.
        assertEquals(10, prefs().getInt("type_key", 0));
    }

    @Test
    public void aWrongOldPasscodeStaysAndADifferentRepeatReturnsToTheNewEntry() {
        ChangePasscodeFragment change = changePasscode();

        // A wrong old code shows a toast and stays on the old-code step.
        typePasscode(change.getView(), "0000");
        assertEquals(text(R.string.error_old_passcode), toastText());
        assertEquals(text(R.string.old_pass), title(change));

        typePasscode(change.getView(), "1357");
        typePasscode(change.getView(), "2468");
        // The repeat 8642 differs from 2468, so the screen returns to the new-code step and
        // nothing is stored.
        typePasscode(change.getView(), "8642");
        assertEquals(text(R.string.error_new_passcode_not_match), toastText());
        assertEquals(text(R.string.new_pass), title(change));
        assertEquals("1357", prefs().getString("passcode_key", null));

        // 1111 is taken as a fresh new code and asks for its repeat, so the mismatched 2468 was
        // dropped.
        typePasscode(change.getView(), "1111");
        assertEquals(text(R.string.re_en_pass), title(change));
        assertEquals(change, front(activity));
    }

    private ClassicPatternChangeFragment changePattern() {
        // Starts from the pattern type, so the lock settings show the pattern views with the
        // change-pattern button.
        LockSettingsFragment settings = lockSettings(securityTabWithPattern());
        assertEquals(View.VISIBLE, settings.binding.viewPattern.getVisibility());
        settings.binding.changePatternBtn.performClick();
        idle();
        return (ClassicPatternChangeFragment) front(activity);
    }

    @Test
    public void changePatternTakesTheOldThenTheNewTwice() {
        ClassicPatternChangeFragment change = changePattern();
        LockPatternView view = change.lockController.patternView;
        assertEquals(text(R.string.old_pass), title(change));

        // Old pattern 1, 4, 7, 8, then the new pattern 3, 5, 7 twice, which is stored as "357".
        drawPattern(view, 1, 4, 7, 8);
        assertEquals(text(R.string.new_pass), title(change));
        drawPattern(view, 3, 5, 7);
        drawPattern(view, 3, 5, 7);
        idle();

        assertEquals("357", prefs().getString("pattern_key", null));
        assertEquals(text(R.string.msg_change_passcode_successfully), toastText());
        assertTrue(front(activity) instanceof LockSettingsFragment);
        assertEquals(20, prefs().getInt("type_key", 0));
    }

    @Test
    public void aWrongOldPatternStaysAndADifferentRepeatReturnsToTheNewEntry() {
        ClassicPatternChangeFragment change = changePattern();
        LockPatternView view = change.lockController.patternView;

        // Cells 1, 2, 3 are not the stored "1478", so the old-pattern step stays.
        drawPattern(view, 1, 2, 3);
        assertEquals(text(R.string.error_old_passcode), toastText());
        assertEquals(text(R.string.old_pass), title(change));

        drawPattern(view, 1, 4, 7, 8);
        drawPattern(view, 3, 5, 7);
        // The same cells in reverse give "753", not "357", so the repeat fails, the new-pattern
        // step returns and "1478" is kept.
        drawPattern(view, 7, 5, 3);
        assertEquals(text(R.string.error_new_passcode_not_match), toastText());
        assertEquals(text(R.string.new_pass), title(change));
        assertEquals("1478", prefs().getString("pattern_key", null));

        // 9, 8, 7 starts a fresh new pattern and asks for its repeat.
        drawPattern(view, 9, 8, 7);
        assertEquals(text(R.string.re_en_pass), title(change));
        assertEquals(change, front(activity));
    }
}

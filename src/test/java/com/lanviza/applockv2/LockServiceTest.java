/*
 * Runs the lock services under Robolectric by feeding them fake foreground events and broadcasts,
 * then checking which activity they start next and driving that screen as the system would.
 * toFront adds a usage event and advances the clock so one service check runs. lockScreen consumes
 * the started intent and builds AppLockScreenActivity from it. State is shared through shared
 * preferences, where a package name stored as true marks that app locked, and through static
 * fields of the services and the lock screen. The passcode and preferences must be stored before a
 * service starts, and the service must start before any toFront.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.service.AppLockServicePreLoLiPop;
import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;
import com.lanviza.applockv2.ui.activity.LockAppNewInstall;
import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.lock.fragment.AppLockFragment;
import app.lock.pattern.ClassicPatternLock;

/**
 * The lock service: a locked app coming to the front gets the lock screen, the new-app prompt,
 * the service's notification, and the pre-Lollipop overlay.
 */
public class LockServiceTest extends AppTest {
    /**
     * Package names that exist only in the shadow package manager; NOTES is left unlocked as the
     * app to switch to between visits to MAIL.
     */
    private static final String MAIL = "com.example.mail";
    private static final String NOTES = "com.example.notes";
    private static final String MAPS = "com.example.maps";

    /** The lock screen's static handler may still point at an activity of an earlier test. */
    @Before
    public void noLockScreenYet() {
        AppLockScreenActivity.handler = null;
    }

    /** Installs a package with a label and a 48 px icon; returns the icon. */
    private static Drawable install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The new-app prompt reads this label: MAPS installed as "Maps" gives the message "Lock
        // Maps ?".
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        // A new drawable for each install, so a test can assertSame that the lock screen shows
        // this exact icon instance.
        Drawable icon = new BitmapDrawable(app().getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        shadowOf(app().getPackageManager()).setApplicationIcon(packageName, icon);
        return icon;
    }

    /** The device reports the package as moved to the front just now; one check of the service runs. */
    private static void toFront(String packageName) {
        // The event is dated a millisecond before now and is how these tests tell the service an
        // app came to the front; no real app switch happens.
        shadowOf(app().getSystemService(UsageStatsManager.class))
                .addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        idleFor(500);
    }

    private static AppLockService startService() {
        // The same action MainActivity sends when it starts the service, with flags 0 and start id
        // 1 as a first start; idle() then runs what onStartCommand posted to the main looper.
        AppLockService service = Robolectric.buildService(AppLockService.class, new Intent("action_start_notifi"))
                .create().startCommand(0, 1).get();
        idle();
        return service;
    }

    /** Creates the lock screen the service started, as the system would; it puts this app in front. */
    private static AppLockScreenActivity lockScreen() {
        // Takes the pending start; if the service started nothing, getComponent on a null intent
        // throws and the test fails here.
        Intent intent = nextStarted();
        assertEquals(AppLockScreenActivity.class.getName(), intent.getComponent().getClassName());
        AppLockScreenActivity screen = Robolectric.buildActivity(AppLockScreenActivity.class, intent).setup().get();
        // Reports this app in front as the real lock screen would, so later checks see this app's
        // package, which the first test shows never gets a lock screen.
        toFront(app().getPackageName());
        return screen;
    }

    private static AppLockScreenActivity lockedMail() {
        // Passcode 1357 and the MAIL lock are stored before the service starts, so the screen
        // returned is MAIL's lock screen.
        setPasscode("1357");
        prefs().edit().putBoolean(MAIL, true).commit();
        install(MAIL, "Mail");
        install(NOTES, "Notes");
        startService();
        toFront(MAIL);
        return lockScreen();
    }

    @Test
    public void aLockedAppInFrontGetsTheLockScreenButAnUnlockedAppAndThisAppDoNot() {
        // This app's own package is also marked locked, to show the service passes over it anyway.
        prefs().edit().putBoolean(MAIL, true).putBoolean(app().getPackageName(), true).commit();
        Drawable icon = install(MAIL, "Mail");
        install(NOTES, "Notes");
        AppLockService service = startService();
        // The service runs in the foreground under id 999, the same id the notification test reads
        // back.
        assertEquals(999, shadowOf(service).getLastForegroundNotificationId());

        toFront(NOTES);
        toFront(app().getPackageName());
        // Neither the unlocked NOTES nor this app, though marked locked, made the service start an
        // activity.
        assertNull(nextStarted());

        toFront(MAIL);
        AppLockScreenActivity screen = lockScreen();
        // The service records the package it locked in this static field, which the lock screen
        // uses for its icon.
        assertEquals(MAIL, AppLockService.lockedPackage);
        // The lock screen adds rootLayout as a window of its own; it holds MAIL's icon and hosts
        // the keypad inside frame_layout.
        assertTrue(screen.rootLayout.isAttachedToWindow());
        assertSame(icon, ((ImageView) screen.rootLayout.findViewById(R.id.ivAppLock)).getDrawable());
        assertSame(screen.rootLayout.findViewById(R.id.frame_layout), screen.lockView.getParent());
    }

    @Test
    public void theRightPasscodeUnlocksTheAppUntilAnotherAppComesToTheFront() {
        AppLockScreenActivity screen = lockedMail();
        View window = screen.rootLayout;
        typePasscode(screen.lockView, "1357");
        assertFalse(window.isAttachedToWindow());
        assertTrue(screen.isFinishing());

        // With MAIL still in front, the further checks over two seconds start nothing: the unlock
        // lasts while MAIL stays.
        toFront(MAIL);
        idleFor(2000);
        assertNull(nextStarted());

        // Visiting NOTES ends the unlock, so returning to MAIL brings the lock screen back.
        toFront(NOTES);
        toFront(MAIL);
        lockScreen();
    }

    @Test
    public void aWrongPasscodeVibratesAndKeepsTheLockAndBackGoesHome() {
        AppLockScreenActivity screen = lockedMail();
        typePasscode(screen.lockView, "2468");
        assertTrue(shadowOf(vibrator()).isVibrating());
        assertEquals(app().getString(R.string.incorrect_pass), toastText());
        assertTrue(screen.rootLayout.isAttachedToWindow());
        assertFalse(screen.isFinishing());

        // Back goes to the home screen rather than into MAIL, and the screen drops its window:
        // rootLayout becomes null, not merely detached.
        screen.onBackPressed();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertNull(screen.rootLayout);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePatternLockShowsOnTheStoredWallpaperAndTheRightPatternUnlocks() {
        // type_key 20 with pattern_key "1478" gives a pattern lock, and style_theme 3 gives the s4
        // background; drawn cells are compared digit by digit, so cells 1, 4, 7, 8 match "1478".
        prefs().edit().putInt("type_key", 20).putString("pattern_key", "1478").putInt("style_theme", 3).commit();
        AppLockScreenActivity screen = lockedMail();
        assertEquals(R.drawable.s4, shadowOf(screen.rootLayout.getBackground()).getCreatedFromResId());
        ClassicPatternLock pattern = (ClassicPatternLock) screen.patternController;

        // Cells 1, 2, 3 give "123", not "1478": a toast shows and the lock stays.
        drawPattern(pattern.patternView, 1, 2, 3);
        assertEquals(app().getString(R.string.incorrect_pass), toastText());
        assertTrue(screen.rootLayout.isAttachedToWindow());

        drawPattern(pattern.patternView, 1, 4, 7, 8);
        assertNull(screen.rootLayout);
        assertTrue(AppLockService.isLocked);
    }

    @Test
    public void theFingerPromptReplacesTheHiddenKeypadAndAFingerUnlocks() {
        ShadowFingerprintManager device = fingerprintHardware();
        device.setDefaultFingerprints(1);
        // With a finger enrolled, finger unlock on and the keypad hidden, the keypad becomes
        // INVISIBLE rather than GONE and hide_keyboard_view shows in its place.
        prefs().edit().putBoolean("enable finger", true).putBoolean("hide_passcode_keyboard", true).commit();
        AppLockScreenActivity screen = lockedMail();
        assertEquals(View.VISIBLE, screen.rootLayout.findViewById(R.id.hide_keyboard_view).getVisibility());
        assertEquals(View.INVISIBLE, screen.lockView.getVisibility());

        // The shadow reports a successful scan; idle() delivers the callback, which unlocks just
        // as a right code does.
        device.authenticationSucceeds();
        idle();
        assertNull(screen.rootLayout);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mode2LocksAgainOnlyOnceTheDelaySinceTheUnlockHasPassed() {
        prefs().edit().putInt("recent_locked_key_time_out", 2).putLong("TIME_DELAY", 10000L).commit();
        AppLockScreenActivity screen = lockedMail();
        typePasscode(screen.lockView, "1357");
        // The unlock time is stored under the package name plus "time_last", here
        // "com.example.mailtime_last".
        long unlockedAt = prefs().getLong(MAIL + "time_last", 0L);
        assertTrue(unlockedAt > 0);

        // Leaving for NOTES and coming straight back is within the 10000 ms delay, so nothing
        // starts.
        toFront(MAIL);
        toFront(NOTES);
        toFront(MAIL);
        assertNull(nextStarted());

        // The app's clock is the real one: move the stored unlock back past the delay instead.
        prefs().edit().putLong(MAIL + "time_last", unlockedAt - 10001L).commit();
        // With time_last at unlockedAt - 10001, now minus time_last exceeds the 10000 ms delay by
        // at least 1 ms; NOTES, being unlocked, still starts nothing, and only the return to MAIL
        // locks.
        toFront(NOTES);
        assertNull(nextStarted());
        toFront(MAIL);
        lockScreen();
    }

    @Test
    public void screenOffLocksTheUnlockedAppInFrontAgain() {
        AppLockScreenActivity screen = lockedMail();
        typePasscode(screen.lockView, "1357");
        toFront(MAIL);
        assertNull(nextStarted());

        // No new foreground event follows: the screen-off broadcast alone, with one check, brings
        // the lock screen back over MAIL.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(500);
        lockScreen();
    }

    private static Intent packageAdded(String packageName) {
        // The package travels in the "package:" data URI as in a real install broadcast; the
        // result is the next started intent, or null when no offer was made.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        idle();
        return nextStarted();
    }

    private static LockAppNewInstall prompt(Intent offer) {
        // The prompt is built from the service's own intent, as the system would build it.
        assertEquals(LockAppNewInstall.class.getName(), offer.getComponent().getClassName());
        return Robolectric.buildActivity(LockAppNewInstall.class, offer).setup().get();
    }

    @Test
    public void aNewAppIsOfferedAndOkLocksItSoItIsNotOfferedAgain() {
        install(MAPS, "Maps");
        prefs().edit().putBoolean("Lock_new_app", true).commit();
        startService();
        LockAppNewInstall prompt = prompt(packageAdded(MAPS));
        assertEquals("Lock Maps ?", prompt.messageText.getText().toString());

        // OK stores MAPS as locked, so the next install broadcast for it offers nothing.
        prompt.findViewById(R.id.ok_btn).performClick();
        assertTrue(prefs().getBoolean(MAPS, false));
        assertTrue(prompt.isFinishing());
        assertNull(packageAdded(MAPS));
    }

    @Test
    public void cancelLeavesTheNewAppUnlockedAndNothingIsOfferedWithTheSettingOff() {
        install(MAPS, "Maps");
        startService();
        // With Lock_new_app never stored, no prompt starts.
        assertNull(packageAdded(MAPS));

        prefs().edit().putBoolean("Lock_new_app", true).commit();
        LockAppNewInstall prompt = prompt(packageAdded(MAPS));
        prompt.findViewById(R.id.cancel_btn).performClick();
        // Cancel writes no key at all, not even false.
        assertFalse(prefs().contains(MAPS));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void homeStartsTheServiceWithItsNotificationAndTheStopAndStartActionsRemoveAndShowIt() {
        setPasscode("1357");
        MainActivity activity = launch();
        // Unlocking MainActivity's own lock with the stored code makes it start AppLockService
        // with the intent read below.
        typePasscode(((AppLockFragment) front(activity)).inputView, "1357");
        idle();
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals("action_start_notifi", start.getAction());

        // The service is built from the very intent MainActivity sent; start ids 1, 2 and 3 follow
        // the three commands.
        ServiceController<AppLockService> controller = Robolectric.buildService(AppLockService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        assertEquals(app().getString(R.string.notification_text),
                shadowOf(notifications).getNotification(999).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A copy carries the stop action so that start keeps its own action for the restart below;
        // stop removes notification 999 and the start action posts it again.
        controller.withIntent(new Intent(start).setAction("action_stop_notifi")).startCommand(0, 2);
        assertNull(shadowOf(notifications).getNotification(999));
        controller.withIntent(start).startCommand(0, 3);
        assertNotNull(shadowOf(notifications).getNotification(999));
    }

    private static AppLockServicePreLoLiPop legacyService() {
        // Only the packages are installed here; callers store the passcode and locks first, since
        // the service is created and started at once.
        install(MAIL, "Mail");
        install(NOTES, "Notes");
        return Robolectric.buildService(AppLockServicePreLoLiPop.class,
                new Intent("action_start_notifi")).create().startCommand(0, 1).get();
    }

    @Test
    public void theLegacyServiceOverlaysALockedAppAndTheRightPasscodeRemovesIt() {
        setPasscode("1357");
        prefs().edit().putBoolean(MAIL, true).commit();
        AppLockServicePreLoLiPop service = legacyService();
        toFront(NOTES);
        assertFalse(service.overlayShown);

        toFront(MAIL);
        View overlay = service.overlayLayout;
        // The legacy service shows the lock as an overlay view in a window of its own instead of
        // starting an activity; a wrong code leaves it attached.
        assertTrue(overlay.isAttachedToWindow());
        typePasscode(service.lockView, "2468");
        assertEquals(app().getString(R.string.incorrect_pass), toastText());
        assertTrue(overlay.isAttachedToWindow());

        typePasscode(service.lockView, "1357");
        assertFalse(overlay.isAttachedToWindow());
        // A right code detaches the overlay and sets the static unlocked flag, so MAIL coming to
        // the front again shows nothing.
        assertTrue(AppLockServicePreLoLiPop.unlocked);
        toFront(MAIL);
        assertFalse(service.overlayShown);

        toFront(NOTES);
        toFront(MAIL);
        // Read again after the switch to NOTES and back, instead of reusing the view detached
        // above.
        overlay = service.overlayLayout;
        assertTrue(overlay.isAttachedToWindow());
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back, sent as a down and up pair, starts exactly one activity, the home screen, and
        // removes the overlay.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertNull(nextStarted());
        assertFalse(service.overlayShown);
    }

    @Test
    public void theLegacyServiceInMode2OverlaysOnlyALockedAppAndTheRightPatternRemovesIt() {
        // Mode 2 with the pattern type and no passcode stored; only MAIL is marked locked.
        prefs().edit().putInt("recent_locked_key_time_out", 2).putInt("type_key", 20)
                .putString("pattern_key", "1478").putBoolean(MAIL, true).commit();
        AppLockServicePreLoLiPop service = legacyService();
        toFront(NOTES);
        assertFalse(service.overlayShown);

        toFront(MAIL);
        assertTrue(service.overlayLayout.isAttachedToWindow());
        drawPattern(((ClassicPatternLock) service.patternController).patternView, 1, 4, 7, 8);
        assertFalse(service.overlayShown);
        assertTrue(AppLockServicePreLoLiPop.unlocked);
    }
}

/*
 * Shared base for the app's Robolectric tests. Before every test, startAfresh resets the static
 * singletons and flags the app keeps, because static fields outlive a single test in the same JVM.
 * Work posted to the main looper only runs when a helper calls idle or idleFor, so the helpers
 * wait this way before a test checks results. launch and unlockedHome bring MainActivity up as the
 * launcher would, and typePasscode and drawPattern send clicks and touches to the lock views, then
 * advance the fake clock so the check can run.
 */
package com.lanviza.applockv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.service.AppLockServicePreLoLiPop;
import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.event.AppContext;
import app.lock.fragment.AppLockFragment;
import app.lock.fragment.AppListFragment;
import app.lock.fragment.PrivacyFragment;
import app.prefs.PreferenceStore;
import app.rating.RateManager;
import app.util.Utils;
import locker.android.lockpattern.widget.LockPatternView;

/**
 * Base of the app's tests: the app's static state starts afresh in each test, background tasks
 * run on the caller, and helpers drive the keypad and the pattern view as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Every field cleared here is static, so a singleton, a selected entry or a lock flag left by
     * an earlier test would otherwise leak into the next one.
     */
    @Before
    public void startAfresh() {
        PreferenceStore.instance = null;
        AppContext.instance = null;
        RateManager.instance = null;
        Utils.interstitialAd = null;
        MainActivity.passcodeShowing = false;
        MainActivity.resumeSuppressed = false;
        MainActivity.keepPasscodeState = false;
        AppLockService.isLocked = false;
        AppLockService.lockedPackage = null;
        AppLockServicePreLoLiPop.unlocked = false;
        AppLockServicePreLoLiPop.lockedPackage = null;
        PrivacyFragment.selectedEntry = null;
        AppListFragment.lastFilter = null;
        AppListFragment.instance = null;
        MobileAdsSettings.fill = false;
        // Each AsyncTask's background part runs at once on the calling thread, so tests need no
        // worker threads; callbacks posted to the main looper still wait for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return PreferenceStore.getInstance().prefs;
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper without moving the clock; delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the fake clock forward by millis and runs each task that falls due on the way,
        // which is how delayed checks and animations are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a passcode as the first setup does. */
    protected static void setPasscode(String passcode) {
        prefs().edit().putString("passcode_key", passcode).putString("key_fist_pass_code ", passcode).commit();
    }

    /** Starts MainActivity as the launcher does. */
    protected static MainActivity launch() {
        // The MAIN and LAUNCHER intent is the one a launcher sends; setup drives the activity
        // through create, start, resume and visible, and idle then flushes what those posted.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches with the stored passcode 1357 and unlocks, so Home is in front. */
    protected static MainActivity unlockedHome() {
        setPasscode("1357");
        MainActivity activity = launch();
        // A stored passcode puts the lock fragment in front, and typing that same passcode
        // replaces it with Home once the trailing idle runs the switch.
        typePasscode(((AppLockFragment) front(activity)).inputView, "1357");
        idle();
        return activity;
    }

    protected static Fragment front(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
    }

    /** Taps the digits on the keypad inside root and waits for the check. */
    protected static void typePasscode(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            // Key 0 has its own id; keys 1 to 9 sit three per row, so row (n-1)/3 and child
            // (n-1)%3 pick the key. For example, 5 gives row1, child 1, and 9 gives row2, child 2.
            // A non-digit character gives an index outside the row array and throws.
            int number = digit - '0';
            View key = number == 0 ? root.findViewById(R.id.keypad0)
                    : ((ViewGroup) root.findViewById(new int[]{R.id.row0, R.id.row1, R.id.row2}[(number - 1) / 3]))
                    .getChildAt((number - 1) % 3);
            key.performClick();
        }
        // 300 ms of fake time lets the check that follows the last key run before the caller
        // asserts.
        idleFor(300);
    }

    /** Draws cells 1 to 9 (row by row) on the pattern view and waits for the result. */
    protected static void drawPattern(LockPatternView view, int... cells) {
        // An unlaid-out view has zero size, which would put every cell at the origin, so the view
        // is forced to 300 by 300 pixels.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        // A cell is a third of the area inside the padding, and its centre adds half a cell. With
        // no padding and 300 pixels, cell 5 lands at (150, 150) and cell 7 at (50, 250).
        float width = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float height = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell presses down and each later one is a move through it. An extra up at
            // the last point ends the gesture, so a single cell gets a down followed by an up. All
            // events share one timestamp.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = view.getPaddingLeft() + width * ((cells[i] - 1) % 3 + 0.5f);
            float y = view.getPaddingTop() + height * ((cells[i] - 1) / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // 500 ms of fake time lets the pattern result and its display run.
        idleFor(500);
    }

    protected static Intent nextStarted() {
        // Removes and returns the next activity the application started, or null when none is
        // left, so successive calls walk the starts in order.
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static Vibrator vibrator() {
        return (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** The device's fingerprint sensor, made present. */
    protected static ShadowFingerprintManager fingerprintHardware() {
        // The shadow of the real system FingerprintManager is changed, so the app sees a present
        // sensor through its normal service lookup.
        ShadowFingerprintManager device = Shadow.extract(app().getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        return device;
    }

    /** The text of the latest toast, or null when none showed. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}

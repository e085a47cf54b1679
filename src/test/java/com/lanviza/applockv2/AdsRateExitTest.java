/*
 * Robolectric tests for ad visibility and for what a back press on Home shows.
 * MobileAdsSettings.fill decides whether ad requests load. The tests flip it; launch MainActivity,
 * the lock screen activity or the pre-Lollipop service; and check the banners, the exit dialog's
 * native ad and the interstitial. The back-press tests seed the time_show_rate_dialog counter and
 * the other rate preferences, press back through backAt, and tell the dialogs apart by a view only
 * each one holds. Helpers such as launch, unlockedHome, setPasscode, prefs and idle come from
 * AppTest.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.service.AppLockServicePreLoLiPop;
import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;
import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.rating.InterstitialAd;
import app.util.Utils;

/**
 * The ads through the stand-in (banners, the exit dialog's native ad, the interstitial), and the
 * rate and exit dialogs that back on Home leads to.
 */
public class AdsRateExitTest extends AppTest {

    /**
     * One day in milliseconds, 86,400,000, used to move stored dates relative to now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences ratePrefs() {
        // Mode 0 is MODE_PRIVATE, and the name matches Utils.getRatePreferences, so the test sees
        // what the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
    }

    /** Presses back as the given press of the count, and returns the dialog it showed, if any. */
    private static Dialog backAt(MainActivity activity, int backCount) {
        // The counter is set before each press, so a test picks the exact press number instead of
        // repeating earlier presses; commit writes it synchronously.
        ratePrefs().edit().putInt("time_show_rate_dialog", backCount).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a new, visible dialog counts; a repeat, no dialog at all, or one already dismissed
        // gives null.
        return latest == before || latest == null || !latest.isShowing() ? null : latest;
    }

    private static boolean isRateDialog(Dialog dialog) {
        return dialog != null && dialog.findViewById(R.id.star_1) != null;
    }

    private static boolean isExitDialog(Dialog dialog) {
        return dialog != null && dialog.findViewById(R.id.btn_yes) != null;
    }

    private static View banner(ViewGroup container) {
        // Each ad container must hold exactly one child, the banner view.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static void assertStarsLit(Dialog dialog, int lit) {
        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = dialog.findViewById(stars[i]);
            int expected = i < lit ? R.drawable.lib_rate_star_fill : R.drawable.lib_rate_star_border;
            // getCreatedFromResId reports which drawable resource was set, so filled and outlined
            // stars compare as resource ids.
            assertEquals("star " + (i + 1) + " after tapping " + lit, expected,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theMainBannerIsHiddenWithoutFillAndShownWithIt() {
        MainActivity empty = launch();
        assertEquals(View.GONE, banner(empty.binding.adContainer).getVisibility());

        MobileAdsSettings.fill = true;
        MainActivity filled = launch();
        View banner = banner(filled.binding.adContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
    }

    @Test
    public void theLockScreenBannersAreHiddenWithoutFillAndShownWithIt() {
        setPasscode("1234");
        Context context = RuntimeEnvironment.getApplication();
        // The locked package is given a 48 by 48 icon so the lock screen has one to load for it.
        shadowOf(context.getPackageManager()).setApplicationIcon("com.example.mail",
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // Both lock services' static lockedPackage fields are set, so the activity and the overlay
        // lock the same app.
        AppLockService.lockedPackage = "com.example.mail";
        AppLockServicePreLoLiPop.lockedPackage = "com.example.mail";
        prefs().edit().putInt("style_passcode_key", 3).commit();

        // The same checks run once without fill, expecting GONE, and once with fill, expecting
        // VISIBLE.
        for (boolean fill : new boolean[]{false, true}) {
            MobileAdsSettings.fill = fill;
            int expected = fill ? View.VISIBLE : View.GONE;
            AppLockScreenActivity screen = Robolectric.buildActivity(AppLockScreenActivity.class).setup().get();
            idle();
            assertEquals(expected, banner(screen.adContainer).getVisibility());

            AppLockServicePreLoLiPop service = Robolectric.buildService(AppLockServicePreLoLiPop.class).create().get();
            AppLockServicePreLoLiPop.showLockOverlay(service);
            assertTrue(service.overlayShown);
            // Before the main looper runs, the overlay's banner is still GONE whether or not the
            // ad will fill; it changes only after idle.
            assertEquals(View.GONE, banner(service.adContainer).getVisibility());
            idle();
            assertEquals(expected, banner(service.adContainer).getVisibility());
        }
    }

    @Test
    public void theSecondBackOnHomeShowsTheRateDialogWhoseStarsLightUpAndRateOpensTheStore() {
        MainActivity activity = unlockedHome();
        // Count 1 means one press has already happened, so this is the second press.
        Dialog rate = backAt(activity, 1);
        assertTrue(isRateDialog(rate));
        // The press raises the stored counter from 1 to 2 and keeps the activity open.
        assertEquals(2, ratePrefs().getInt("time_show_rate_dialog", 0));
        assertFalse(activity.isFinishing());

        assertStarsLit(rate, 0);
        // The order 5, 1, 4, 2, 3 checks that stars both light up and go dark again after a higher
        // tap.
        for (int tapped : new int[]{5, 1, 4, 2, 3}) {
            rate.findViewById(new int[]{R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5}[tapped - 1])
                    .performClick();
            assertStarsLit(rate, tapped);
        }

        rate.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.lanviza.applockv2"), store.getData());
        assertFalse(rate.isShowing());
        // Rating also clears the agree flag, so the dialog will not come back.
        assertFalse(ratePrefs().getBoolean("android_rate_is_agree_show_dialog", true));
    }

    @Test
    public void noStopsTheRateDialogForGoodAndRemindLaterPostponesIt() {
        MobileAdsSettings.fill = true;
        MainActivity activity = unlockedHome();

        Dialog rate = backAt(activity, 1);
        assertTrue(isRateDialog(rate));
        long before = System.currentTimeMillis();
        rate.findViewById(R.id.btn_remind_later).performClick();
        assertFalse(rate.isShowing());
        long remind = ratePrefs().getLong("android_rate_remind_interval", 0L);
        // The stored value is the tap time, bracketed by the clock readings taken before and after
        // the tap.
        assertTrue(remind >= before && remind <= System.currentTimeMillis());
        // Count 4 would be a rate check, but the fresh remind time blocks it, so the exit dialog
        // shows.
        assertTrue(isExitDialog(backAt(activity, 4)));

        // Removing the remind time lets count 8 reach the rate dialog again.
        ratePrefs().edit().remove("android_rate_remind_interval").commit();
        rate = backAt(activity, 8);
        assertTrue(isRateDialog(rate));
        rate.findViewById(R.id.btn_no).performClick();
        assertFalse(rate.isShowing());
        assertFalse(ratePrefs().getBoolean("android_rate_is_agree_show_dialog", true));
        // After No, count 12, another rate-check press, falls through to the exit dialog.
        assertTrue(isExitDialog(backAt(activity, 12)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyTheSecondAndEveryFourthBackReachTheRateCheck() {
        MobileAdsSettings.fill = true;
        MainActivity activity = unlockedHome();
        for (int backCount = 0; backCount <= 12; backCount++) {
            Dialog dialog = backAt(activity, backCount);
            // Rate checks happen at counts 1, 4, 8 and 12; count 5 or 6, for example, shows the
            // exit dialog instead. Every press, rate or exit, raises the counter by one.
            boolean rateCheck = backCount == 1 || backCount == 4 || backCount == 8 || backCount == 12;
            assertTrue("press after " + backCount, rateCheck ? isRateDialog(dialog) : isExitDialog(dialog));
            assertEquals(backCount + 1, ratePrefs().getInt("time_show_rate_dialog", 0));
        }
    }

    @Test
    public void eachStoredRateConditionFailingOnceLeadsToTheExitDialog() {
        MobileAdsSettings.fill = true;
        MainActivity activity = unlockedHome();
        long now = System.currentTimeMillis();
        // The first launch was counted once and recorded an install date no later than now.
        assertEquals(1, ratePrefs().getInt("android_rate_launch_times", 0));
        long installDate = ratePrefs().getLong("android_rate_install_date", 0L);
        assertTrue(installDate > 0 && installDate <= now);

        // Each step below breaks one condition and restores the previous one, so only that
        // condition blocks the prompt: agree flag off, zero launches, an install date a day ahead,
        // then a remind time 89 days ago.
        ratePrefs().edit().putBoolean("android_rate_is_agree_show_dialog", false).commit();
        assertTrue(isExitDialog(backAt(activity, 1)));
        ratePrefs().edit().putBoolean("android_rate_is_agree_show_dialog", true)
                .putInt("android_rate_launch_times", 0).commit();
        assertTrue(isExitDialog(backAt(activity, 1)));
        ratePrefs().edit().putInt("android_rate_launch_times", 1)
                .putLong("android_rate_install_date", now + DAY).commit();
        assertTrue(isExitDialog(backAt(activity, 1)));
        ratePrefs().edit().putLong("android_rate_install_date", installDate)
                .putLong("android_rate_remind_interval", now - 89 * DAY).commit();
        assertTrue(isExitDialog(backAt(activity, 1)));

        // Moving the remind time to 91 days ago lets every condition pass, so the wait lies
        // between 89 and 91 days.
        ratePrefs().edit().putLong("android_rate_remind_interval", now - 91 * DAY).commit();
        assertTrue(isRateDialog(backAt(activity, 1)));
    }

    @Test
    public void theFirstBackOnHomeIsCountedAndClosesAtOnceWithoutALoadedAd() {
        MainActivity activity = unlockedHome();
        activity.onBackPressed();
        idle();
        // Without fill there is no exit dialog: the first press closes Home at once but is still
        // counted.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertEquals(1, ratePrefs().getInt("time_show_rate_dialog", 0));
    }

    @Test
    public void withALoadedAdBackShowsTheExitDialogWhereNoStaysAndYesCloses() {
        MobileAdsSettings.fill = true;
        MainActivity activity = unlockedHome();
        Dialog exit = backAt(activity, 2);
        assertTrue(isExitDialog(exit));
        // The exit dialog shows the native ad's headline and call-to-action text.
        assertEquals("Test ad", ((TextView) exit.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) exit.findViewById(R.id.ad_call_to_action)).getText().toString());

        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // Count 3 is not a rate check, so the exit dialog returns for the Yes path.
        exit = backAt(activity, 3);
        exit.findViewById(R.id.btn_yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void neverShowIsStoredAndSkipsTheExitDialogAfterwards() {
        MobileAdsSettings.fill = true;
        MainActivity activity = unlockedHome();
        Dialog exit = backAt(activity, 2);
        exit.findViewById(R.id.cb_never_show).performClick();
        // Ticking the box stores the flag at once, before either button is pressed.
        assertTrue(ratePrefs().getBoolean("never_show_exit_dialog", false));
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(activity.isFinishing());

        // With the flag stored, the next press shows no dialog and finishes the activity.
        assertNull(backAt(activity, 3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoadedInterstitialIsShownOnBackAndANewOneIsRequestedAfterItCloses() {
        MobileAdsSettings.fill = true;
        MainActivity activity = unlockedHome();
        InterstitialAd interstitial = Utils.interstitialAd;
        assertNotNull(interstitial);
        assertTrue(interstitial.loader.isLoaded());
        // One-element arrays act as counters that the anonymous listener can change.
        int[] closed = {0};
        int[] failed = {0};
        // The listener is swapped in so the test can count closes and failed reloads.
        interstitial.listener = new InterstitialAd.InterstitialListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(int errorCode) {
                failed[0]++;
            }

            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        };

        backAt(activity, 1);
        // The press showed the interstitial and it reported closed; with fill still on, a new one
        // loaded.
        assertEquals(1, closed[0]);
        assertTrue(interstitial.loader.isLoaded());

        MobileAdsSettings.fill = false;
        backAt(activity, 4);
        assertEquals(2, closed[0]);
        // With fill off, the close after this press triggers a reload that fails once, leaving
        // nothing loaded.
        assertEquals(1, failed[0]);
        assertFalse(interstitial.loader.isLoaded());
        backAt(activity, 8);
        // Nothing is loaded, so this press shows no interstitial and the close count stays at 2.
        assertEquals(2, closed[0]);
    }
}

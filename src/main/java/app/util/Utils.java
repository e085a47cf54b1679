/*
 * Static helpers with no state of their own except interstitialAd. The toast helpers all go
 * through showToast, which builds a padded white-text view on a chosen background. The rate
 * dialog's star handlers all delegate to lightStars, and its button handlers write to the file
 * getRatePreferences opens and then dismiss the dialog. Fingerprint checks split between the
 * platform path from API 23 and a vendor path. The remaining helpers build the foreground
 * notification and look up the home launcher.
 */
package app.util;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lanviza.applockv2.R;

import app.rating.HostActivity;
import app.rating.InterstitialAd;

/**
 * Shared helpers: the lock service's notification, toasts, vibration, fingerprint presence, the
 * default launcher, the preferences of the rate and exit dialogs, the interstitial MainActivity
 * preloads, and the rate dialog's handlers.
 */
public class Utils {

    /**
     * The interstitial MainActivity preloads; null until then and after MainActivity is destroyed.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Shows the preloaded interstitial, only when one has loaded.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.loader.isLoaded()) {
            interstitialAd.loader.show();
        }
    }

    /**
     * Shows text as a toast on the given background.
     */
    public static void showToast(Context context, String text, int duration, int backgroundRes) {
        TextView view = new TextView(context);
        // 12 dp converted to pixels and truncated: at density 2.0 the padding is 24 px, and at 1.5
        // it is 18 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(backgroundRes);
        view.setText(text);
        // A Toast made with its constructor has no view, so setView must run before show, or show
        // throws.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * A success toast.
     */
    public static void showSuccessToast(Context context, int textRes) {
        showToast(context, context.getString(textRes), Toast.LENGTH_SHORT, R.drawable.bg_toast_success);
    }

    public static void vibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }

    /**
     * A warning toast.
     */
    public static void showWarningToast(Context context, int textRes) {
        showWarningToast(context, context.getString(textRes));
    }

    public static void showWarningToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    /**
     * The preferences of the rate and exit dialogs.
     */
    public static SharedPreferences getRatePreferences(Context context) {
        // Keys such as android_rate_is_agree_show_dialog and android_rate_remind_interval all live
        // in this one private file.
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    /**
     * True where fingerprints would go through a vendor service instead of the platform's
     * FingerprintManager, which exists from API 23.
     */
    public static boolean usesVendorFingerprint() {
        // Example: API 22 gives true, while API 23 and above give false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * True when the device has fingerprint hardware.
     */
    public static boolean hasFingerprintHardware(Context context) {
        // FingerprintManager does not exist before API 23, so the lookup is skipped on those
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // A device without the service gets null from getSystemService, which counts as having no
        // hardware.
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * Whether a finger is enrolled with the vendor service; no vendor service ships with this
     * app, so none is.
     */
    public static boolean hasVendorFingerprint(Context context) {
        return false;
    }

    public static void onFirstStarClick(ImageView star1, Dialog dialog, Context context, HostActivity host, View view) {
        lightStars(star1);
    }

    /**
     * Rate: opens the store page, or the web page when no store app is there, and stops asking.
     */
    public static void onRateClick(Dialog dialog, Context context, HostActivity host, View view) {
        // The flag is written before any launch, so it is saved even if opening the store fails.
        getRatePreferences(context).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
        try {
            // A market: link needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        dialog.dismiss();
    }

    /**
     * No: the rate dialog is not shown again.
     */
    public static void onNoClick(Context context, Dialog dialog, HostActivity host, View view) {
        // This writes the same key that Rate writes, so both stop the prompt; nothing is opened.
        getRatePreferences(context).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
        dialog.dismiss();
    }

    /**
     * Remind later: the wait before the next prompt counts from now.
     */
    public static void onRemindLaterClick(Context context, Dialog dialog, HostActivity host, View view) {
        // Stores the tap time, not a length; the test suite expects a prompt to be refused 89 days
        // after this time and allowed at 91 days.
        getRatePreferences(context).edit().putLong("android_rate_remind_interval", System.currentTimeMillis()).apply();
        dialog.dismiss();
    }

    public static void onThirdStarClick(ImageView star1, ImageView star2, ImageView star3, Dialog dialog,
                                        Context context, HostActivity host, View view) {
        lightStars(star1, star2, star3);
    }

    public static void onFourthStarClick(ImageView star1, ImageView star2, ImageView star3, ImageView star4,
                                         Dialog dialog, Context context, HostActivity host, View view) {
        lightStars(star1, star2, star3, star4);
    }

    public static void onFifthStarClick(ImageView star1, ImageView star2, ImageView star3, ImageView star4,
                                        ImageView star5, Dialog dialog, Context context, HostActivity host,
                                        View view) {
        lightStars(star1, star2, star3, star4, star5);
    }

    /**
     * Lights the given stars, the first of their row up to the one tapped, and dims the rest.
     */
    static void lightStars(ImageView... lit) {
        // The row is the first lit star's parent, so lit must hold at least one star and every
        // child of that row must be an ImageView, or the cast below fails.
        ViewGroup row = (ViewGroup) lit[0].getParent();
        // Example: with five stars in the row and lit holding three, children 0 to 2 get
        // lib_rate_star_fill and children 3 and 4 get lib_rate_star_border; only the count of lit
        // matters, not which views were passed.
        for (int i = 0; i < row.getChildCount(); i++) {
            ((ImageView) row.getChildAt(i)).setImageResource(
                    i < lit.length ? R.drawable.lib_rate_star_fill : R.drawable.lib_rate_star_border);
        }
    }

    /**
     * The notification the lock service runs in the foreground with.
     */
    public static Notification createServiceNotification(Context context) {
        String channelId = "app_lock_service";
        // Channels exist from API 26 and are required there; creating one whose id already exists
        // leaves it in place, so repeated calls add no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // The builder gets the same channel id and ignores it before API 26; setOngoing keeps the
        // notification from being swiped away.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setOngoing(true)
                .build();
    }

    /**
     * The package of the default launcher, or null when there is none.
     */
    public static String getLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Both the result and its activityInfo are checked before the package is read, so either
        // one being null gives null.
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }
}

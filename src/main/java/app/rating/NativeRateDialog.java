/*
 * Sets up the rating and exit-prompt features in one constructor, and shows the exit prompt on
 * request. The constructor copies the global ads request configuration with the builder's max
 * content rating and stores the native unit id. It then starts the cross-app download, configures
 * the RateManager singleton and records the install date and launch count. Unless disabled, it
 * also creates an ExitDialogHelper that begins loading the exit ad. showExitDialog later shows
 * that ad in an AlertDialog or a bottom sheet, or exits at once when no ad is ready.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import app.ui.lock.MainActivityCallback;
import app.res.R;
import app.util.Utils;

import java.util.Date;
import java.util.List;

public class NativeRateDialog {

    /**
     * Plain field holder that callers adjust after construction. layoutRes 0 selects
     * ExitDialogHelper's default layout. dialogLayoutRes is used only when defaultLayout is false
     * and it is non-zero.
     */
    public static class NativeRateDialogBuilder {

        public AppCompatActivity activity;
        public boolean disabled = false;
        public boolean neverShowCheckbox = true;
        public String adUnitId;
        public int layoutRes = 0;
        public HostActivity host;
        public int dialogLayoutRes = 0;
        public boolean defaultLayout = true;
        public String maxAdContentRating = "T";

        public NativeRateDialogBuilder(@NonNull AppCompatActivity activity, @NonNull String adUnitId,
                                       HostActivity host) {
            this.activity = activity;
            this.adUnitId = adUnitId;
            this.host = host;
        }
    }

    public AppCompatActivity activity;
    public boolean disabled;
    public boolean defaultLayout;
    public HostActivity host;
    public ExitDialogHelper exitDialog;

    public NativeRateDialog(NativeRateDialogBuilder builder) {
        this.activity = builder.activity;
        this.host = builder.host;
        this.disabled = builder.disabled;
        this.defaultLayout = builder.defaultLayout;

        RequestConfiguration config = MobileAdsSettings.getInstance().requestConfiguration;
        RequestConfiguration.Builder configBuilder = new RequestConfiguration.Builder();
        int childDirected = config.tagForChildDirectedTreatment;
        // Only -1, 0 and 1 are copied. Any other value is logged and the builder keeps its own
        // value for that tag; for example, 2 logs the message ending in ": 2".
        if (childDirected != -1 && childDirected != 0 && childDirected != 1) {
            StringBuilder sb = new StringBuilder(68);
            sb.append("Invalid value passed to setTagForChildDirectedTreatment: ");
            sb.append(childDirected);
            AdsLog.error(sb.toString());
        } else {
            configBuilder.tagForChildDirectedTreatment = childDirected;
        }
        int underAge = config.tagForUnderAgeOfConsent;
        if (underAge != -1 && underAge != 0 && underAge != 1) {
            StringBuilder sb2 = new StringBuilder(63);
            sb2.append("Invalid value passed to setTagForUnderAgeOfConsent: ");
            sb2.append(underAge);
            AdsLog.error(sb2.toString());
        } else {
            configBuilder.tagForUnderAgeOfConsent = underAge;
        }
        configBuilder.setMaxAdContentRating(config.maxAdContentRating);
        List<String> list = config.testDeviceIds;
        // clear then addAll makes the builder's list equal the current ids; a null list leaves it
        // empty.
        configBuilder.testDeviceIds.clear();
        if (list != null) {
            configBuilder.testDeviceIds.addAll(list);
        }

        // The builder's rating replaces the one copied from the current configuration.
        configBuilder.setMaxAdContentRating(builder.maxAdContentRating);

        RequestConfiguration newConfig = new RequestConfiguration(configBuilder.tagForChildDirectedTreatment,
                configBuilder.tagForUnderAgeOfConsent, configBuilder.maxAdContentRating,
                configBuilder.testDeviceIds, null);

        MobileAdsSettings mobileAds = MobileAdsSettings.getInstance();
        // Replaced while holding mobileAds.lock, so the assignment is serialised with other code
        // that locks that object.
        synchronized (mobileAds.lock) {
            mobileAds.requestConfiguration = newConfig;
        }

        Context context = builder.activity;
        String adUnitId = builder.adUnitId;
        // Stores the unit id under ad_native_id in the rate preferences file.
        context
                .getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .edit()
                .putString("ad_native_id", adUnitId)
                .apply();

        // Starts a background download on each construction without blocking this constructor.
        CrossAppPromoHelper.downloadCrossApps(activity);

        // Double-checked creation of the shared RateManager. The outer check avoids locking once
        // the instance exists, and the inner one stops two threads from both creating it. Later
        // NativeRateDialogs reconfigure the same object.
        if (RateManager.instance == null) {
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this.activity);
                }
            }
        }
        RateManager rateManager = RateManager.instance;
        // These settings overwrite RateManager's defaults on every construction; for example,
        // daysBeforePrompt goes from 99 to 90.
        rateManager.installDays = 0;
        rateManager.minLaunches = 1;
        rateManager.daysBeforePrompt = 90;
        rateManager.alwaysPrompt = false;
        // A result of 0 keeps RateManager's existing dialog layout.
        int dialogLayoutRes = this.defaultLayout ? R.layout.lib_core_dialog_rate_app : builder.dialogLayoutRes;
        if (dialogLayoutRes != 0) {
            rateManager.dialogLayoutRes = dialogLayoutRes;
        }
        rateManager.host = this.host;
        // Remember the first launch date
        if (rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor editor = rateManager.context
                    .getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        Context rateContext = rateManager.context;
        // Read, add one, write: a stored 4 becomes 5, and a missing key counts as 0, so the first
        // run stores 1. The count goes up on each construction.
        int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();
        if (!this.disabled) {
            // The helper's exit action finishes the host activity through closeActivity.
            ExitDialogHelper.ExitCallback exitCallback = this::closeActivity;
            this.exitDialog = new ExitDialogHelper(
                    this.activity, builder.adUnitId, builder.layoutRes, exitCallback, builder.neverShowCheckbox,
                    false, null
            );
        }
    }

    /**
     * host is cast to MainActivityCallback, so any other HostActivity type throws
     * ClassCastException here. With no host, nothing happens.
     */
    public void closeActivity() {
        HostActivity host = this.host;
        if (host != null) {
            ((MainActivityCallback) host).activity.finish();
        }
    }

    /**
     * Returns true only when a prompt was shown. Otherwise it exits at once: through the helper's
     * callback when a helper exists and is enabled, or by finishing the host activity when the
     * feature is disabled or no helper was built.
     */
    public final boolean showExitDialog() {
        ExitDialogHelper exitDialog = this.exitDialog;
        if (exitDialog != null && !this.disabled) {
            // The preference is re-read on every call, so ticking "never show" in an earlier
            // dialog skips the prompt from then on.
            if (!Utils.getRatePreferences(exitDialog.activity).getBoolean("never_show_exit_dialog", false)) {
                UnifiedNativeAd nativeAd = exitDialog.nativeAd;
                // With no ad yet (still loading, failed or already destroyed), control falls
                // through to the immediate exit below.
                if (nativeAd != null) {
                    if (exitDialog.useBottomSheet) {
                        // Bottom sheet variant, shown through a fragment transaction
                        ExitDialogHelper.ExitCallback exitCallback = () -> exitDialog.exitApp();
                        ExitAppDialog bottomDialog = new ExitAppDialog();
                        bottomDialog.exitCallback = exitCallback;
                        bottomDialog.nativeAd = nativeAd;
                        bottomDialog.show(exitDialog.activity.getSupportFragmentManager(), "BottomDialogExit");
                    } else {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(exitDialog.activity);
                        View view = View.inflate(exitDialog.activity, exitDialog.layoutRes, null);
                        dialogBuilder.setView(view);
                        // The dialog is not cancelable, so back presses and outside taps do not
                        // close it; only the no and yes buttons do.
                        dialogBuilder.setCancelable(false);
                        UnifiedNativeAdView adView = view.findViewById(R.id.ad_view);
                        UnifiedNativeAd dialogAd = exitDialog.nativeAd;
                        MediaView mediaView = adView.findViewById(R.id.ad_media);
                        adView.setMediaView(mediaView);
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_icon));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                        ((TextView) adView.getHeadlineView()).setText(dialogAd.getHeadline());
                        ((Button) adView.getCallToActionView()).setText(dialogAd.getCallToAction());
                        NativeAdImage icon = ((UnifiedNativeAdImpl) dialogAd).icon;
                        if (icon == null) {
                            adView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }
                        // The rating wins over the advertiser. Advertiser text is shown only when
                        // there is no rating, and the view is INVISIBLE, keeping its space, when
                        // both are missing.
                        if (dialogAd.getStarRating() == null) {
                            adView.getStarRatingView().setVisibility(View.GONE);
                            if (dialogAd.getAdvertiser() == null) {
                                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) adView.getAdvertiserView()).setText(dialogAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(dialogAd.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }
                        adView.setNativeAd(dialogAd);
                        AlertDialog dialog = dialogBuilder.create();
                        // No only closes the dialog and keeps the ad for a later prompt. Yes
                        // destroys the ad, closes the dialog and exits.
                        view.findViewById(R.id.btn_no).setOnClickListener(new DialogDismissListener(dialog));
                        view.findViewById(R.id.btn_yes).setOnClickListener(v -> exitDialog.dismissAndExit(dialog, v));
                        // When the checkbox is hidden, the stored preference is never changed from
                        // here.
                        if (exitDialog.neverShowCheckbox) {
                            ((CheckBox) view.findViewById(R.id.cb_never_show))
                                    .setOnCheckedChangeListener((button, isChecked) ->
                                            exitDialog.onNeverShowChanged(button, isChecked));
                        } else {
                            view.findViewById(R.id.cb_never_show).setVisibility(View.GONE);
                        }
                        dialog.show();
                    }
                    // The activity stays open here; exiting happens later from the dialog's
                    // buttons.
                    return true;
                }
            }
            // Reached when the preference is set or no ad is ready. The callback finishes the
            // activity, and false tells the caller that no prompt is showing.
            exitDialog.callback.onExit();
            return false;
        }
        // Disabled or no helper: the host is finished directly, using the same cast as
        // closeActivity.
        HostActivity host = this.host;
        if (host != null) {
            ((MainActivityCallback) host).activity.finish();
        }
        return false;
    }
}

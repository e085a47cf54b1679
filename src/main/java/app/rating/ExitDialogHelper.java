/*
 * Preloads a native ad for the exit prompt and supplies the actions that the prompt's buttons
 * call. Unless the never_show_exit_dialog preference is set, the constructor builds an AdLoader
 * with a muted-video option, onNativeAdLoaded as the ad callback and a RetryAdListener, then
 * starts a load. The loaded ad is held in nativeAd until exitApp or dismissAndExit destroys it
 * before running the callback. adRequested is shared with RetryAdListener to limit retries.
 */
package app.rating;

import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ClientApi;
import com.google.android.gms.internal.ads.ClientApiRegistry;
import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.InternalAdRequestBuilder;
import com.google.android.gms.internal.ads.NativeAdLoaderBuilder;
import com.google.android.gms.internal.ads.NativeAdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import com.google.android.gms.internal.ads.UnifiedNativeAdLoadedListenerWrapper;

import app.res.R;
import app.util.Utils;

public class ExitDialogHelper {

    public interface ExitCallback {

        void onExit();
    }

    public final AppCompatActivity activity;
    public final ExitCallback callback;
    public final String adUnitId;
    public final int layoutRes;
    public final boolean neverShowCheckbox;
    public final boolean useBottomSheet;

    public UnifiedNativeAd nativeAd;
    public AdLoader adLoader;
    public boolean adRequested = false;

    public ExitDialogHelper(AppCompatActivity activity, String adUnitId, int layoutRes, ExitCallback callback,
                            boolean neverShowCheckbox, boolean useBottomSheet, RetryAdListener event) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        // 0 means no layout was given; for example, NativeRateDialog's builder default of 0
        // selects lib_core_dialog_exit_app.
        this.layoutRes =
                layoutRes == 0 ? R.layout.lib_core_dialog_exit_app : layoutRes;
        this.callback = callback;
        this.neverShowCheckbox = neverShowCheckbox;

        // With the preference set, no loader is built, so adLoader stays null and nativeAd never
        // fills. showExitDialog then goes straight to the callback.
        if (!Utils.getRatePreferences(activity).getBoolean("never_show_exit_dialog", false)) {
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video in the ad starts muted.
            videoOptionsBuilder.startMuted = true;
            AdLoader loader = null;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
            NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
            nativeOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeOptions = nativeOptionsBuilder.build();
            AppCompatActivity context = this.activity;
            String unitId = this.adUnitId;
            Preconditions.checkNotNull(context, "context cannot be null");
            ClientApi clientApi = ClientApiRegistry.INSTANCE.clientApi;
            AdapterCreator adapterCreator = new AdapterCreator();
            NativeAdLoaderBuilder loaderBuilder =
                    new NativeAdLoaderBuilderFactory(clientApi, context, unitId, adapterCreator).newBuilder(context, false);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = this::onNativeAdLoaded;
            // Each builder step catches and logs its own RemoteException, so one failed step does
            // not stop the later ones.
            try {
                loaderBuilder.setUnifiedNativeAdLoadedListener(
                        new UnifiedNativeAdLoadedListenerWrapper(loadedListener));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to add google native ad listener", e);
            }
            RetryAdListener retryListener = new RetryAdListener(this);
            try {
                loaderBuilder.setAdListener(new AdListenerWrapper(retryListener));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(nativeOptions));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to specify native ad options", e);
            }
            try {
                loader = new AdLoader(context, loaderBuilder.build());
            } catch (RemoteException e) {
                AdsLog.error("Failed to build AdLoader.", e);
            }
            this.adLoader = loader;
            loadAd();
        }
        // NativeRateDialog passes false here, so its prompt uses the AlertDialog path.
        this.useBottomSheet = useBottomSheet;
    }

    /**
     * Releases the ad's remote object and clears nativeAd, so a second call does nothing. A failed
     * destroy is logged, and nativeAd is still cleared.
     */
    public final void destroyNativeAd() {
        UnifiedNativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            UnifiedNativeAdImpl nativeAdImpl = (UnifiedNativeAdImpl) nativeAd;
            try {
                nativeAdImpl.remote.destroy();
            } catch (RemoteException e) {
                AdsLog.error("", e);
            }
            this.nativeAd = null;
        }
    }

    /**
     * The ad is kept only when the loader reports no load in progress. adRequested is reset so
     * that a later failure may retry again. If isLoading throws, loading counts as false and the
     * ad is kept.
     */
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        boolean loading;
        try {
            loading = adLoader.nativeAdLoader.isLoading();
        } catch (RemoteException e) {
            AdsLog.warn("Failed to check if ad is loading.", e);
            loading = false;
        }
        if (!loading) {
            adRequested = false;
            this.nativeAd = nativeAd;
        }
    }

    /**
     * Each call builds a fresh request marked with one test device id and sends it through the
     * loader's native ad loader. The result arrives at onNativeAdLoaded or at RetryAdListener.
     */
    public final void loadAd() {
        InternalAdRequestBuilder requestBuilder = new InternalAdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        InternalAdRequest adRequest = new InternalAdRequest(requestBuilder);
        AdLoader adLoader = this.adLoader;
        try {
            adLoader.nativeAdLoader.loadAd(AdRequestParcel.create(adLoader.context, adRequest));
        } catch (RemoteException e) {
            AdsLog.error("Failed to load ad.", e);
        }
    }

    /**
     * The ad is destroyed before the callback, which in NativeRateDialog finishes the activity.
     */
    public void exitApp() {
        destroyNativeAd();
        callback.onExit();
    }

    @SuppressWarnings("WeakerAccess")
    public void dismissAndExit(AlertDialog dialog, View view) {
        destroyNativeAd();
        dialog.dismiss();
        callback.onExit();
    }

    /**
     * Saves the checkbox state at once; the next constructor and showExitDialog read it to skip
     * the ad and the dialog.
     */
    public void onNeverShowChanged(CompoundButton button, boolean isChecked) {
        Utils.getRatePreferences(activity)
                .edit()
                .putBoolean("never_show_exit_dialog", isChecked)
                .apply();
    }
}

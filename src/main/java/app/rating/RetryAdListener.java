/*
 * Load-failure listener for ExitDialogHelper's loader that requests one more ad after a failure,
 * but only when nothing is loading. It sets the owner's adRequested before reloading, so a second
 * failure does not reload again until onNativeAdLoaded clears the flag.
 */
package app.rating;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdsLog;

public class RetryAdListener extends AdListener {

    public final ExitDialogHelper owner;

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLoader adLoader = owner.adLoader;
        boolean loading;
        try {
            // If this check throws, loading counts as false and a retry may still be sent.
            loading = adLoader.nativeAdLoader.isLoading();
        } catch (RemoteException e) {
            AdsLog.warn("Failed to check if ad is loading.", e);
            loading = false;
        }
        // Retry once after a failed load
        if (!loading) {
            if (!owner.adRequested) {
                owner.adRequested = true;
                owner.loadAd();
            }
        }
    }

    public RetryAdListener(ExitDialogHelper owner) {
        this.owner = owner;
    }
}

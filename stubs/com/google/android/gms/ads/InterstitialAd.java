// Stand-in for the Google Mobile Ads SDK's interstitial ad (no network): a load answers on the
// main thread with "no fill" (error 3), unless a test set MobileAdsSettings.fill, which makes it
// loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.MobileAdsSettings;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    /** Sets the listener; the one set at answer time hears each result. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void loadAd(AdRequest request) {
        // Nothing checks that the ad unit id is set here, while the SDK throws
        // IllegalStateException.
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; it counts as closed at once, and onAdClosed() is posted. */
    public void show() {
        if (!loaded) {
            AdsLog.warn("The interstitial has not loaded.", null);
            return;
        }
        loaded = false;
        // Only onAdClosed is posted, right away. The SDK calls onAdOpened on show and calls
        // onAdClosed only when the user dismisses the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = this.listener;
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    private void answer() {
        AdListener listener = this.listener;
        loaded = MobileAdsSettings.fill;
        if (loaded) {
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(3));
        }
    }
}

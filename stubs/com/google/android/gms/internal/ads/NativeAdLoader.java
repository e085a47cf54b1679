// Stand-in for the Google Mobile Ads SDK's native ad loader (no network): loadAd answers on the
// main thread with "no fill" (error 3) to the AdListener, unless a test set
// MobileAdsSettings.fill, which delivers a placeholder UnifiedNativeAdImpl to the loaded-ad
// listener. isLoading() is true from loadAd until its answer is delivered.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class NativeAdLoader {

    private final UnifiedNativeAdLoadedListenerWrapper adLoadedListener;
    private final AdListenerWrapper adListener;
    private int pending;

    NativeAdLoader(UnifiedNativeAdLoadedListenerWrapper adLoadedListener, AdListenerWrapper adListener) {
        this.adLoadedListener = adLoadedListener;
        this.adListener = adListener;
    }

    public synchronized boolean isLoading() throws RemoteException {
        return pending > 0;
    }

    /** Loads a native ad. */
    public void loadAd(AdRequestParcel request) throws RemoteException {
        synchronized (this) {
            pending++;
        }
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        synchronized (this) {
            pending--;
        }
        if (MobileAdsSettings.fill) {
            if (adLoadedListener != null && adLoadedListener.listener != null) {
                adLoadedListener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAdImpl(
                        new NativeAdRemote("A placeholder ad."), "Test ad", "Install", null, null, null));
            }
        } else if (adListener != null && adListener.listener != null) {
            adListener.listener.onAdFailedToLoad(new LoadAdError(3));
        }
    }
}

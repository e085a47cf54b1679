// Stand-in for the Google Mobile Ads SDK's native ad loader builder: collects the listeners and
// options, then builds the loader.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public class NativeAdLoaderBuilder {

    private final Context context;
    private final String adUnitId;
    private UnifiedNativeAdLoadedListenerWrapper adLoadedListener;
    private AdListenerWrapper adListener;

    public NativeAdLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Sets the listener for loaded native ads. */
    public void setUnifiedNativeAdLoadedListener(UnifiedNativeAdLoadedListenerWrapper listener)
            throws RemoteException {
        this.adLoadedListener = listener;
    }

    /** Sets the ad listener (failures). */
    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public NativeAdLoader build() throws RemoteException {
        return new NativeAdLoader(adLoadedListener, adListener);
    }
}

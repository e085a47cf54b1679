// Stand-in for the Google Mobile Ads SDK's factory of native ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class NativeAdLoaderBuilderFactory {

    private final String adUnitId;

    public NativeAdLoaderBuilderFactory(ClientApi clientApi, Context context, String adUnitId,
                                        AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Creates a loader builder for the ad unit. */
    public NativeAdLoaderBuilder newBuilder(Context context, boolean unused) {
        return new NativeAdLoaderBuilder(context, adUnitId);
    }
}

// Stand-in for the Google Mobile Ads SDK's unified native ad implementation: its assets, with the
// body and release behind the remote side, and the icon (null when absent).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class UnifiedNativeAdImpl extends UnifiedNativeAd {

    public final NativeAdRemote remote;
    public final NativeAdImage icon;
    private final String headline;
    private final String callToAction;
    private final Double starRating;
    private final String advertiser;

    public UnifiedNativeAdImpl(NativeAdRemote remote, String headline, String callToAction, Double starRating,
                               String advertiser, NativeAdImage icon) {
        this.remote = remote;
        this.headline = headline;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.icon = icon;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }
}

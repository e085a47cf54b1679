// Stand-in for the Google Mobile Ads SDK's unified native ad and its loaded-ad listener.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getCallToAction();

    /** Star rating, or null. */
    public abstract Double getStarRating();

    /** Advertiser, or null. */
    public abstract String getAdvertiser();

    /** Hears each loaded native ad. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

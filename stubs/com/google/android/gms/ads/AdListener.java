// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks with empty defaults, so a
// listener overrides only what it needs.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** A shown ad was closed. */
    public void onAdClosed() {
    }

    /** A load failed. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}

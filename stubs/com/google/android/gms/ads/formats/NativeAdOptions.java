// Stand-in for the Google Mobile Ads SDK's native ad options and their builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    /** The native ad options builder. */
    public static class Builder {

        public VideoOptions videoOptions;

        /** Builds the options. */
        public NativeAdOptions build() {
            // The builder's videoOptions are dropped here.
            return new NativeAdOptions();
        }
    }
}

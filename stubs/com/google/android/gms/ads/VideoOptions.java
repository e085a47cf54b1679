// Stand-in for the Google Mobile Ads SDK's video options and their builder.
package com.google.android.gms.ads;

public class VideoOptions {

    /** The arguments are unused. */
    public VideoOptions(Builder builder, Object unused) {
    }

    /** The video options builder. */
    public static class Builder {

        public boolean startMuted = true;
    }
}

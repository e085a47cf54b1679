// Stand-in for the Google Mobile Ads SDK's AdRequest and its builder. A request carries nothing
// here; it only marks a load.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /** The request builder. */
    public static class Builder {

        public Builder() {
        }
    }
}

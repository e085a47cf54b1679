// Stand-in for the Google Mobile Ads SDK's request configuration and its builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.internal.ads.AdsLog;

public class RequestConfiguration {

    /** Child-directed tag: -1 unspecified, 0 false, 1 true. */
    public final int tagForChildDirectedTreatment;
    /** Under-age-of-consent tag: -1 unspecified, 0 false, 1 true. */
    public final int tagForUnderAgeOfConsent;
    /** Max ad content rating, or null. */
    public final String maxAdContentRating;
    /** Test device ids. */
    public final List<String> testDeviceIds;

    /** The last argument is unused. */
    public RequestConfiguration(int childDirected, int underAge, String maxRating, List<String> testDevices, Object unused) {
        this.tagForChildDirectedTreatment = childDirected;
        this.tagForUnderAgeOfConsent = underAge;
        this.maxAdContentRating = maxRating;
        this.testDeviceIds = Collections.unmodifiableList(
                testDevices == null ? new ArrayList<>() : new ArrayList<>(testDevices));
    }

    /** The configuration builder. */
    public static class Builder {

        /**
         * Unlike the SDK's builder, this one has no build() and no setters for the tags or test
         * devices.
         */
        public int tagForChildDirectedTreatment = -1;
        public int tagForUnderAgeOfConsent = -1;
        public String maxAdContentRating = null;
        public final List<String> testDeviceIds = new ArrayList<>();

        /** Sets the max ad content rating: null or "" clears it; G, PG, T and MA are accepted. */
        public Builder setMaxAdContentRating(String rating) {
            if (rating == null || rating.isEmpty()) {
                maxAdContentRating = null;
            } else if (rating.equals("G") || rating.equals("PG") || rating.equals("T")
                    || rating.equals("MA")) {
                maxAdContentRating = rating;
            } else {
                AdsLog.error("Invalid value passed to setMaxAdContentRating: " + rating);
            }
            return this;
        }
    }
}

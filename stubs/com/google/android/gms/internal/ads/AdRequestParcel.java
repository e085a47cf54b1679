// Stand-in for the Google Mobile Ads SDK's request parcel: what the native loader's loadAd takes.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;

public class AdRequestParcel {

    final Set<String> testDevices;

    private AdRequestParcel(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Makes the parcel for a request. */
    public static AdRequestParcel create(Context context, InternalAdRequest request) {
        return new AdRequestParcel(request.testDevices);
    }
}

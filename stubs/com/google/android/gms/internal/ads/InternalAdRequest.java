// Stand-in for the Google Mobile Ads SDK's internal ad request, built from an
// InternalAdRequestBuilder.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class InternalAdRequest {

    final Set<String> testDevices;

    public InternalAdRequest(InternalAdRequestBuilder builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.testDevices));
    }
}

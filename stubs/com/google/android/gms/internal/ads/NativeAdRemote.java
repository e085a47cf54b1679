// Stand-in for the Google Mobile Ads SDK's remote side of a native ad: its body text and release.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class NativeAdRemote {

    private final String body;

    public NativeAdRemote(String body) {
        this.body = body;
    }

    public String getBody() throws RemoteException {
        return body;
    }

    /** Releases the ad; nothing to release here. */
    public void destroy() throws RemoteException {
    }
}

// Stand-in for the Google Mobile Ads SDK's load error: its error code (3 = no fill).
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

// Stand-in for the Google Mobile Ads SDK's log helper: writes through android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {

    private static final String TAG = "Ads";

    private AdsLog() {
    }

    /** Logs an error with its cause (the cause may be null). */
    public static void error(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Logs a warning with its cause (the cause may be null). */
    public static void warn(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Logs an error. */
    public static void error(String message) {
        Log.e(TAG, message);
    }
}

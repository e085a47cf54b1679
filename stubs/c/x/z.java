// Stand-in for the Google Mobile Ads SDK's log helper: writes through android.util.Log.
package c.x;

import android.util.Log;

public final class z {

    private static final String TAG = "Ads";

    private z() {
    }

    /** Logs an error with its cause (the cause may be null). */
    public static void M2(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Logs a warning with its cause (the cause may be null). */
    public static void Q2(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Logs an error. */
    public static void d3(String message) {
        Log.e(TAG, message);
    }
}

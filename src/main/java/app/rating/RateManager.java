/*
 * Singleton holding the rating prompt settings, the application context and the dialog layout,
 * plus a test for whether a number of days has passed since a given time.
 */
package app.rating;

import android.annotation.SuppressLint;
import android.content.Context;

import app.res.R;

import java.util.Date;

public final class RateManager {

    @SuppressLint("StaticFieldLeak")
    public static RateManager instance = null;

    public final Context context;
    public HostActivity host;

    public int installDays = 0;
    public int minLaunches = 1;
    public int daysBeforePrompt = 99;
    public boolean alwaysPrompt = false;
    public int dialogLayoutRes;

    public RateManager(Context context) {
        // The application context is kept, so the static instance holds no activity.
        this.context = context.getApplicationContext();
        dialogLayoutRes = R.layout.lib_core_dialog_rate;
    }

    public static boolean hasElapsed(long beginTime, int days) {
        Date nowDate = new Date();
        long now = nowDate.getTime();
        long diff = now - beginTime;
        long onePeriod = 24 * 60 * 60 * 1000;
        // days is widened to long by onePeriod, so 90 days gives 7,776,000,000 ms without int
        // overflow. A beginTime in the future gives false for any days of 0 or more.
        return diff >= days * onePeriod;
    }
}

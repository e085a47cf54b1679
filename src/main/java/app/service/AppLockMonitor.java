/*
 * Polls the foreground app every 500 ms on the service handler and decides whether to show the
 * lock screen for it. Empty results and this app itself are skipped. A change of package clears
 * the static isLocked flag. If a lock screen was showing at that change, the screen gets message
 * 11, isLocked is set and the tick ends early. Otherwise the saved timeout mode picks the rule
 * that may call showLockScreen.
 */
package app.service;

import android.os.Handler;
import android.text.TextUtils;

import app.prefs.PreferenceStore;
import app.text.StringHelper;

import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;

public class AppLockMonitor implements Runnable {
    public final AppLockService service;

    public AppLockMonitor(AppLockService appLockService) {
        this.service = appLockService;
    }

    @Override
    public void run() {
        String foregroundPackage = AppLockService.getForegroundPackage(this.service);
        if (!(TextUtils.isEmpty(foregroundPackage) || foregroundPackage.equals(this.service.getPackageName()))) {
            AppLockService appLockService = this.service;
            // previousPackage takes the old lastPackage before the compare, so on an unchanged
            // tick both fields end up equal.
            if (TextUtils.isEmpty(appLockService.previousPackage = appLockService.lastPackage) || !this.service.lastPackage.equals(foregroundPackage)) {
                appLockService.lastPackage = foregroundPackage;
                if (appLockService.lockScreenShown) {
                    Handler lockScreenHandler = AppLockScreenActivity.handler;
                    if (lockScreenHandler != null) {
                        lockScreenHandler.sendEmptyMessage(11);
                    }
                    AppLockService.isLocked = true;
                    appLockService.lockScreenShown = false;
                    // Reposts here because the early return skips the repost at the end of run.
                    this.service.handler.postDelayed(this, 500L);
                    return;
                }
                AppLockService.isLocked = false;
            }
            // The mode defaults to 3. Mode 1 relocks only with lock_after_screen_off set, mode 2
            // uses a delay since the package's last unlock, and mode 3 checks the package's own boolean
            // pref.
            int mode = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3 && !AppLockService.isLocked && PreferenceStore.getInstance().prefs.getBoolean(foregroundPackage, false)) {
                        AppLockService.lockedPackage = foregroundPackage;
                        this.service.showLockScreen();
                    }
                } else if (!AppLockService.isLocked) {
                    long delay = PreferenceStore.getInstance().prefs.getLong("TIME_DELAY", 10000L);
                    long lastTime = PreferenceStore.getInstance().getLong(StringHelper.appendAndGet(new StringBuilder(), foregroundPackage, "time_last"), 0L);
                    long now = System.currentTimeMillis();
                    // Example: with the default 10000 ms delay and a last time 4000 ms ago, 4000 >
                    // 10000 fails and nothing is shown; a stored time of 0 always passes.
                    if (PreferenceStore.getInstance().prefs.getBoolean(foregroundPackage, false) && (now - lastTime > delay || lastTime == 0L)) {
                        // True only on the tick where the package changed, because unchanged ticks
                        // leave lastPackage equal to previousPackage.
                        if (!this.service.lastPackage.equals(this.service.previousPackage)) {
                            AppLockService.lockedPackage = foregroundPackage;
                            this.service.showLockScreen();
                        }
                    }
                }
            } else if (PreferenceStore.getInstance().prefs.getBoolean("lock_after_screen_off", false) && AppLockService.isLocked && PreferenceStore.getInstance().getBoolean(this.service.queryForegroundPackage(), false)) {
                this.service.showLockScreen();
                AppLockService.isLocked = false;
            }
        }
        this.service.handler.postDelayed(this, 500L);
    }
}

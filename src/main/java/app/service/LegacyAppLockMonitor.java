/*
 * Polls the foreground package every 500 ms and shows a lock overlay over packages whose own
 * boolean pref is set. When this app itself is in front, any overlay is removed. When the
 * foreground package changes, the overlay is removed and the static unlocked flag is cleared. The
 * timeout mode then chooses the locking rule, and every tick ends by reposting the runnable on the
 * service handler.
 */
package app.service;

import android.text.TextUtils;

import app.prefs.PreferenceStore;
import app.text.StringHelper;

import com.lanviza.applockv2.service.AppLockServicePreLoLiPop;

public class LegacyAppLockMonitor implements Runnable {
    public final AppLockServicePreLoLiPop service;

    public LegacyAppLockMonitor(AppLockServicePreLoLiPop appLockServicePreLoLiPop) {
        this.service = appLockServicePreLoLiPop;
    }

    @Override
    public void run() {
        String foregroundPackage = AppLockServicePreLoLiPop.queryForegroundPackage(this.service);
        if (!TextUtils.isEmpty(foregroundPackage)) {
            // Reaching this app's own package also resets unlocked, so the next locked app is
            // checked afresh.
            if (foregroundPackage.equals(this.service.getPackageName())) {
                if (this.service.overlayShown) {
                    this.service.removeOverlay();
                }
                AppLockServicePreLoLiPop.unlocked = false;
            } else {
                AppLockServicePreLoLiPop appLockServicePreLoLiPop = this.service;
                // The inline assignment keeps the prior currentPackage in previousPackage before
                // comparing; the mode 2 branch relies on that value.
                if (TextUtils.isEmpty(appLockServicePreLoLiPop.previousPackage = appLockServicePreLoLiPop.currentPackage) || !this.service.currentPackage.equals(foregroundPackage)) {
                    appLockServicePreLoLiPop.currentPackage = foregroundPackage;
                    if (appLockServicePreLoLiPop.overlayShown) {
                        appLockServicePreLoLiPop.removeOverlay();
                    }
                    AppLockServicePreLoLiPop.unlocked = false;
                }
                int mode = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
                if (mode != 1) {
                    if (mode != 2) {
                        // This check runs on every tick while unlocked stays false and the package
                        // pref is true.
                        if (mode == 3 && !AppLockServicePreLoLiPop.unlocked && PreferenceStore.getInstance().prefs.getBoolean(foregroundPackage, false)) {
                            AppLockServicePreLoLiPop.lockedPackage = foregroundPackage;
                            AppLockServicePreLoLiPop.showLockOverlay(this.service);
                        }
                    } else if (!AppLockServicePreLoLiPop.unlocked) {
                        long delay = PreferenceStore.getInstance().prefs.getLong("TIME_DELAY", 10000L);
                        long lastTime = PreferenceStore.getInstance().getLong(StringHelper.appendAndGet(new StringBuilder(), foregroundPackage, "time_last"), 0L);
                        long now = System.currentTimeMillis();
                        // Same timing as AppLockMonitor: the package is locked when more than
                        // TIME_DELAY ms (default 10000) have passed since the stored time, or when
                        // no time is stored.
                        if (PreferenceStore.getInstance().prefs.getBoolean(foregroundPackage, false) && (now - lastTime > delay || lastTime == 0L)) {
                            // Passes only on the tick the package changed, because unchanged ticks
                            // leave currentPackage equal to previousPackage.
                            if (!this.service.currentPackage.equals(this.service.previousPackage)) {
                                AppLockServicePreLoLiPop.lockedPackage = foregroundPackage;
                                AppLockServicePreLoLiPop.showLockOverlay(this.service);
                            }
                        }
                    }
                } else if (!AppLockServicePreLoLiPop.unlocked) {
                    // Mode 1 here differs from AppLockMonitor. It locks a pref-enabled package
                    // only while the flag under a key built from start_first_app and the package
                    // is false, and it ignores lock_after_screen_off.
                    String firstStartKey = StringHelper.concat("start_first_app", foregroundPackage);
                    boolean firstStarted = PreferenceStore.getInstance().getBoolean(firstStartKey, false);
                    if (PreferenceStore.getInstance().prefs.getBoolean(foregroundPackage, false) && !firstStarted) {
                        AppLockServicePreLoLiPop.lockedPackage = foregroundPackage;
                        AppLockServicePreLoLiPop.showLockOverlay(this.service);
                    }
                }
            }
        }
        this.service.handler.postDelayed(this, 500L);
    }
}

/*
 * Runs as a foreground service that decides when to start AppLockScreenActivity over another app.
 * Screen-off broadcasts feed lockIfNeeded, which reads the lock mode and per-package flags from
 * PreferenceStore and calls showLockScreen. onStartCommand posts an AppLockMonitor to the handler
 * for each intent it receives. A separate receiver and handler pair passes newly installed package
 * names to LockAppNewInstall. The static isLocked and lockedPackage fields are shared through the
 * class, and queryForegroundPackage supplies the foreground package to the locking logic.
 */
package com.lanviza.applockv2.service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;
import com.lanviza.applockv2.ui.activity.LockAppNewInstall;

import app.prefs.PreferenceStore;
import app.service.AppLockMonitor;
import app.util.Utils;

import java.util.List;

public class AppLockService extends Service {
    /**
     * Static flag read by showLockScreen, which starts the lock activity only while it is false.
     * Modes 1 and 3 of lockIfNeeded act only while it is true and then reset it.
     */
    public static boolean isLocked = false;
    /**
     * Set by lockIfNeeded to the package that triggered a mode-2 lock.
     */
    public static String lockedPackage;
    public ActivityManager activityManager;
    public BroadcastReceiver screenReceiver;
    public boolean lockScreenShown;
    public String previousPackage;
    public Handler handler;
    public String lastPackage;

    /**
     * Created without an explicit Looper, so it delivers on the looper of the thread that
     * constructs the service. A message with code 1048581 carries a package name. If that package
     * is not already flagged in PreferenceStore and Lock_new_app is on, the handler opens
     * LockAppNewInstall with the name in the install_app extra.
     */
    public Handler packageAddedHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1048581:
                    String content = msg.getData().getString("PackageName");
                    boolean isShowActivity = PreferenceStore.getInstance().getBoolean(content, false);
                    if (!isShowActivity && PreferenceStore.getInstance().prefs.getBoolean("Lock_new_app", false)) {
                        getApplicationContext().startActivity(LockAppNewInstall.createIntent(getApplicationContext()).putExtra("install_app", content));
                    }
                    break;
            }
        }
    };

    public BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                // The data URI has the form package:name, so its scheme-specific part is the bare
                // package name.
                final String packageName = intent.getData().getEncodedSchemeSpecificPart();
                // Hands the name to packageAddedHandler using the same message code its switch
                // checks.
                Message msg = packageAddedHandler.obtainMessage(1048581);
                Bundle bundle = new Bundle();
                bundle.putString("PackageName", packageName);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }
    };

    public final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("AppLockService", "Screen ON");
            }
            // Only screen off leads to a lock decision; the screen-on branch above just logs.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            	lockIfNeeded(AppLockService.this);
            }

        }
    }

    /**
     * The mode comes from recent_locked_key_time_out, default 3. Mode 1 acts only when
     * lock_after_screen_off is also on. Modes 1 and 3 need isLocked and a foreground package
     * flagged true, then call showLockScreen and clear isLocked. Mode 2 runs only while isLocked
     * is false.
     */
    public static void lockIfNeeded(AppLockService service) {
		int mode = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
		String packageName = service.queryForegroundPackage();

		if (mode == 1) {
			//lock immediately
			if (PreferenceStore.getInstance().prefs.getBoolean("lock_after_screen_off", false)) {
				if (isLocked && PreferenceStore.getInstance().getBoolean(service.queryForegroundPackage(), false)) {
					service.showLockScreen();
					isLocked = false;
				}
			}
		} else if (mode == 2) {
			if (!isLocked) {
				// Example: TIME_DELAY is at its default of 10000 ms and the package's time_last
				// was written 4000 ms ago. Since 4000 > 10000 fails, there is no lock. A time_last
				// of 0, never written, always passes.
				long TIME_OUT = PreferenceStore.getInstance().prefs.getLong("TIME_DELAY", 10000L);
				long lastTime = PreferenceStore.getInstance().getLong(packageName + "time_last", 0L);
				long nowTime = System.currentTimeMillis();
				if (PreferenceStore.getInstance().getBoolean(packageName, false)
						&& (nowTime - lastTime > TIME_OUT || lastTime == 0L)) {
					// Skips the lock when lastPackage equals previousPackage. This dereferences
					// lastPackage, so it must be set before this runs.
					if (!service.lastPackage.equals(service.previousPackage)) {
						lockedPackage = packageName;
						service.showLockScreen();
						return;
					}
				}
			}
		} else if (mode == 3) {
			if (isLocked && PreferenceStore.getInstance().getBoolean(service.queryForegroundPackage(), false)) {
				service.showLockScreen();
				isLocked = false;
			}
		}
	}

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("AppLockService", "onCreate");
        screenReceiver = new ScreenReceiver();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        handler=new Handler();

        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screenStateFilter);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        registerReceiver(packageAddedReceiver, filter);
        
        // Promotes the service with notification id 999; onStartCommand reuses the same id.
        startForeground(999, Utils.createServiceNotification(this.getApplicationContext()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// Each non-null intent posts another AppLockMonitor. A START_STICKY restart can deliver a
    	// null intent, in which case nothing is posted and the notification is left as it is.
    	if (intent!=null) {
    	    PreferenceStore.getInstance().prefs.getString("open_package", "");
    		    	
    	    handler.post(new AppLockMonitor(this));
    		// action_stop_notifi removes the foreground notification; action_start_notifi promotes
    		// the service again with the id from onCreate.
    		if (intent.getAction().equals("action_stop_notifi")) {
				stopForeground(true);
    		} else if (intent.getAction().equals("action_start_notifi")) {
				startForeground(999, Utils.createServiceNotification(this.getApplicationContext()));
			}
    	}
    	return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("AppLockService", "onDestroy");
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (packageAddedReceiver!=null) {
            unregisterReceiver(packageAddedReceiver);
		}
    }

    public static String getForegroundPackage(AppLockService service) {
        return service.queryForegroundPackage();
    }

    /**
     * On API 21 and above, scans usage events from the last 10 seconds and keeps the package of
     * the latest MOVE_TO_FOREGROUND event. It returns null when there is none or the query throws.
     * Below 21, it returns the package of the most recent task's top activity, or an empty string
     * when there is none.
     */
    public final String queryForegroundPackage() {
		String str=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	UsageStatsManager sUsageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            	try {
            		long ts = System.currentTimeMillis();
                	UsageEvents uEvents = sUsageStatsManager.queryEvents(ts - 10000, ts);
                    UsageEvents.Event currentEvent = new UsageEvents.Event();
            		while (uEvents.hasNextEvent()) {
            			uEvents.getNextEvent(currentEvent);
            			if (currentEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                			str = currentEvent.getPackageName();
                		}
            		}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
            } 
        	return str;
		} else {
			List<ActivityManager.RunningTaskInfo> forGround = activityManager.getRunningTasks(1);
			ActivityManager.RunningTaskInfo ti = forGround.get(0);
			ComponentName cn = ti.topActivity;
			if (cn!=null) {
				return cn.getPackageName();
			}
			return "";
		}

    }

    /**
     * Does nothing while isLocked is true. NEW_TASK is needed to start an activity from a service
     * context. CLEAR_TOP clears activities above an existing instance instead of stacking another.
     */
    public final void showLockScreen() {
        if (!isLocked) {
            lockScreenShown = true;
            Log.d("AppLockService", "start lock screen activity");
            Intent intent = new Intent(this, AppLockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}

/*
 * Locks apps by adding a full-screen overlay window through WindowManager instead of starting an
 * activity. Screen-off broadcasts decide whether to relock. showLockOverlay inflates the overlay,
 * fills it through setupPasscodeView or setupPatternView according to type_key, loads a banner ad
 * and adds the window; removeOverlay takes it down. A correct passcode or pattern runs
 * markFirstAppStart and recordLockTime, sets the static unlocked flag and removes the overlay.
 * Controllers and views are kept in fields between calls, and newly installed packages go to
 * LockAppNewInstall as in AppLockService.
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
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.lanviza.applockv2.R;
import com.lanviza.applockv2.ui.activity.LockAppNewInstall;
import com.lanviza.applockv2.ui.customview.BackButtonAwareLayout;

import app.lock.pattern.ClassicPatternLock;
import app.lock.pattern.PatternLockBase;
import app.lock.passcode.PasscodeKeypad;
import app.lock.passcode.PasscodeKeypadBase;
import app.prefs.PreferenceStore;
import app.rating.BannerAdHolder;
import app.rating.BannerEventListener;
import app.service.LegacyAppLockMonitor;
import app.util.Utils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;

public class AppLockServicePreLoLiPop extends Service {
    /**
     * Set true by a successful unlock. The screen-off receiver relocks only while it is true and
     * then clears it.
     */
    public static boolean unlocked = false;
    /**
     * Package whose icon the overlay shows and whose time_last and start_first_app keys are
     * written after unlocking. It must be set before showLockOverlay or the unlock callbacks run.
     */
    public static String lockedPackage;
    public WindowManager windowManager;
    public PasscodeKeypadBase passcodeController;
    public PatternLockBase patternController;
    /**
     * Built once in onCreate and reused for every addView of the overlay.
     */
    public WindowManager.LayoutParams layoutParams;
    public View lockView;
    /**
     * Prevents adding the overlay twice and prevents removing a window that is not attached.
     */
    public boolean overlayShown;
    public ActivityManager activityManager;
    public BroadcastReceiver screenReceiver;

    public BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                final String packageName = intent.getData().getEncodedSchemeSpecificPart();
                Message msg = packageAddedHandler.obtainMessage(1048581);
                Bundle bundle = new Bundle();
                bundle.putString("PackageName", packageName);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }
    };

    /**
     * Same new-install handling as in AppLockService: an unflagged package with Lock_new_app on
     * opens LockAppNewInstall.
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

    public FrameLayout adContainer;

    /**
     * Indexed by style_theme when it is 1 or more. Index 0 holds the default bg_lock, so valid
     * settings run from 0 to 11.
     */
    public int[] backgroundResIds = new int[]{
	            R.drawable.bg_lock,R.drawable.s2,R.drawable.s3,R.drawable.s4,R.drawable.s5,R.drawable.s6,
	            R.drawable.s7,R.drawable.s8,R.drawable.s9,R.drawable.s10,R.drawable.s11,R.drawable.s12
	    };
    public BackButtonAwareLayout overlayLayout;
    /**
     * Holds the view inflated by the latest setup call until removeOverlay clears it.
     */
    public View currentView = null;
    public String currentPackage;
    public String previousPackage;
    public Handler handler;

    public final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("AppLockService", "Screen ON");
            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                int type = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);

                // Types 2 and 3 take the same action; type 1 and any other value do nothing on
                // screen off. The relock needs unlocked to be true and the foreground package to
                // be flagged in PreferenceStore.
                if (type == 2) {
                    if (unlocked && PreferenceStore.getInstance().getBoolean(queryForegroundPackage(AppLockServicePreLoLiPop.this),
                            false)) {
                        // Shows the overlay for lockedPackage, whose icon it loads, rather than
                        // for the package just checked.
                        showLockOverlay(AppLockServicePreLoLiPop.this);
                        unlocked = false;
                    }
                } else if (type == 3) {
                    if (unlocked && PreferenceStore.getInstance().getBoolean(queryForegroundPackage(AppLockServicePreLoLiPop.this),
                            false)) {
                        showLockOverlay(AppLockServicePreLoLiPop.this);
                        unlocked = false;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("AppLockService", "onCreate");
        handler=new Handler();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Full-screen, translucent TYPE_PHONE window. With no flags set it can take focus, which
		// lets BackButtonAwareLayout receive the back key.
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				0,
				PixelFormat.TRANSLUCENT);
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        
        screenReceiver = new ScreenReceiver();
        IntentFilter screenStateFilter = new IntentFilter(); 
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(screenReceiver, screenStateFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        registerReceiver(packageAddedReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
        // Removes the overlay if it is still attached. Then clears the pattern controller's
        // wallpaper, which exists only once a pattern overlay has been built.
        removeOverlay();
        if (patternController!=null) {
        	patternController.clearWallpaper();
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if (intent!=null) {
    		// Each non-null intent promotes the service and posts another LegacyAppLockMonitor
    		// before the action is checked. So action_stop_notifi promotes and then at once
    		// removes the foreground notification.
    		startForeground(999, Utils.createServiceNotification(AppLockServicePreLoLiPop.this.getApplicationContext()));    		
    		handler.post(new LegacyAppLockMonitor(this));
    		if (intent.getAction().equals("action_stop_notifi")) {
				stopForeground(true);
			} else if (intent.getAction().equals("action_start_notifi")) {
				startForeground(999, Utils.createServiceNotification(AppLockServicePreLoLiPop.this.getApplicationContext()));
			}
		}
    	return START_STICKY;
    }
  
    /**
     * Below API 21, returns the package of the most recent task's top activity, or an empty string
     * if there is none. From 21 on, keeps the package of the last MOVE_TO_FOREGROUND event in the
     * past 10 seconds, returning null when there is none or the query throws.
     */
    public static String queryForegroundPackage(AppLockServicePreLoLiPop service) {
		String str=null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        	List<ActivityManager.RunningTaskInfo> forGround = service.activityManager.getRunningTasks(1);
			ActivityManager.RunningTaskInfo ti = forGround.get(0);
			ComponentName cn = ti.topActivity;
			if (cn!=null) {
				return cn.getPackageName();
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	UsageStatsManager sUsageStatsManager = (UsageStatsManager) service.getSystemService(USAGE_STATS_SERVICE);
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
		}
		return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
    }

    /**
     * Only mode 2 writes. When lockedPackage is not this app and more than TIME_DELAY ms (default
     * 10000) have passed since its recorded time, the current time is stored under lockedPackage +
     * time_last. That is the key AppLockService.lockIfNeeded reads. Example: a record 12000 ms old
     * gives 12000 > 10000, so a new write. A record 3000 ms old stays in place. No record reads as
     * 0, so the difference is the whole clock value and it writes.
     */
    public static void recordLockTime(AppLockServicePreLoLiPop serviceLoLiPop) {
    	long TIME_OUT = PreferenceStore.getInstance().prefs.getLong("TIME_DELAY", 10000L);
		long lastTime = PreferenceStore.getInstance().getLong(lockedPackage + "time_last", 0L);
		long nowTime = System.currentTimeMillis();
		int mode = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
		if (mode == 2) {
			if (!lockedPackage.equals((serviceLoLiPop.getPackageName())) && (nowTime - lastTime > TIME_OUT)) {
				PreferenceStore.getInstance().prefs.edit().putLong(lockedPackage + "time_last",
						System.currentTimeMillis()).apply();
    		}
    	}
	}

    /**
     * In mode 1 only, marks lockedPackage with a start_first_app flag unless it is this app
     * itself.
     */
    public static void markFirstAppStart(AppLockServicePreLoLiPop serviceLoLiPop) {
		int mode = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
		if (mode == 1 && !lockedPackage.equals(serviceLoLiPop.getPackageName())) {
			PreferenceStore.getInstance().putBoolean("start_first_app" + lockedPackage, true);
		}
	}

	/**
	 * Does nothing unless the overlay is attached, so it may be called again after the window is
	 * gone. Clearing overlayLayout, currentView and overlayShown lets the next showLockOverlay
	 * build a fresh window.
	 */
	public final void removeOverlay() {
		if (windowManager != null && overlayLayout != null && overlayShown) {
			windowManager.removeView(overlayLayout);
			overlayLayout = null;
			currentView = null;
			overlayShown = false;
		}
	}

	public static void showLockOverlay(AppLockServicePreLoLiPop serviceLoLiPop) {
		// Returns at once while the overlay is up, so repeated calls add only one window.
		if (serviceLoLiPop.windowManager != null && !serviceLoLiPop.overlayShown) {
			LayoutInflater inflater = LayoutInflater.from(serviceLoLiPop);
			BackButtonAwareLayout overlay = (BackButtonAwareLayout) inflater.inflate(R.layout.lockscreen_layout_pre_loli, null);
			// The ad container is stored before the setup calls so loadAd can find it.
			FrameLayout layout= overlay.findViewById(R.id.ad_view);
			serviceLoLiPop.adContainer=layout;
			FrameLayout frameLayout=overlay.findViewById(R.id.frame_layout);
			try {
				PackageManager pm = serviceLoLiPop.getPackageManager();
				// Throws NameNotFoundException when lockedPackage is not installed. The catch
				// below then leaves the overlay unshown.
				Drawable drawable = pm.getApplicationIcon(lockedPackage);
				// type_key selects the lock: 10, the default, for passcode and 20 for pattern;
				// each setup call assigns lockView.
				int type = PreferenceStore.getInstance().prefs.getInt("type_key", 10);
				if (type == 10) {
					serviceLoLiPop.setupPasscodeView(drawable);
				} else if (type == 20) {
					serviceLoLiPop.setupPatternView(drawable);
				}
				// Nothing is attached unless setup left a view. overlayShown is set before
				// addView, and the lock view goes into frame_layout before the window is added.
				if (serviceLoLiPop.lockView != null) {
					serviceLoLiPop.loadAd();
					serviceLoLiPop.overlayShown = true;
					frameLayout.addView(serviceLoLiPop.lockView);
					serviceLoLiPop.overlayLayout = overlay;
					// Back on the overlay sends the user home and removes the overlay without
					// unlocking, so unlocked stays false.
					overlay.setBackButtonListener(() -> {
                        serviceLoLiPop.goHome();
                    });
					serviceLoLiPop.windowManager.addView(serviceLoLiPop.overlayLayout, serviceLoLiPop.layoutParams);
					Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
					ByteArrayOutputStream bs = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
					// A style_theme of 1 or more picks from backgroundResIds; 0 or less uses
					// bg_lock.
					if (PreferenceStore.getInstance().prefs.getInt("style_theme", 0) >= 1) {
						overlay.setBackground(serviceLoLiPop.getResources().getDrawable(serviceLoLiPop.backgroundResIds[
				                         PreferenceStore.getInstance().prefs.getInt("style_theme", 0)]));
					} else {
						overlay.setBackgroundResource(R.drawable.bg_lock);	
					}					
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}			
		}
	}

    /**
     * Launches the home screen as a new task, since it starts from a service, then removes the
     * overlay.
     */
    public final void goHome() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        removeOverlay();
    }

    public final void setupPasscodeView(Drawable icon) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only style 3, the default, inflates a new view and controller. For any other style, currentView stays
        // null after removeOverlay, so no overlay is added, and passcodeController must already
        // exist.
        if (PreferenceStore.getInstance().prefs.getInt("style_passcode_key", 3)==3) {
			currentView=inflater.inflate(R.layout.core_passcode_layout, null);
            passcodeController=new PasscodeKeypad(currentView, true);
		}
        // The stored passcode is read again on every show, so a change to passcode_key takes
        // effect at the next lock.
        passcodeController.passcode = PreferenceStore.getInstance().prefs.getString("passcode_key", "");
        passcodeController.listener = new PasscodeKeypadBase.PasscodeListener() {
            @Override
            public void onPasscodeEntered(String passcode) {
            }

            @Override
            public void onPasscodeMatched(String passcode) {
                // Writes the mode-dependent markers for lockedPackage, then sets unlocked so a
                // later screen off can relock, then takes the overlay down.
                markFirstAppStart(AppLockServicePreLoLiPop.this);
                recordLockTime(AppLockServicePreLoLiPop.this);
                unlocked = true;
                removeOverlay();
            }

            @Override
			public void onDigitPressed(int idx) {
			}

            @Override
            public void onPasscodeMismatched(String passcode) {

                // A wrong passcode only vibrates and shows a warning; the overlay stays up and
                // attempts are not counted.
                Utils.vibrate(getApplicationContext());
                Utils.showWarningToast(getApplicationContext(), getString(R.string.incorrect_pass));
            }
        };
        // Set before showLockOverlay calls addView, so the overlay window opens in portrait.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        lockView = currentView;
    }

    public final void setupPatternView(Drawable icon) {
		LayoutInflater inflater = LayoutInflater.from(this);
        // Only style 7, the default, builds a new view and controller. Otherwise patternController must already
        // exist, and lockView ends up null after removeOverlay.
        if (PreferenceStore.getInstance().prefs.getInt("style_pattern_key",7)==7) {
			currentView = inflater.inflate(R.layout.core_pattern_layout_classic, null);
			patternController = new ClassicPatternLock(currentView, true, true);
			layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; 
		}
        // The icon is applied only when the view has an icon slot and the drawable is present.
        if (patternController.appIcon != null && icon != null) {
            patternController.appIcon.setImageDrawable(icon);
        }
        // The stored pattern is read again from pattern_key on each show.
        patternController.savedPattern = PreferenceStore.getInstance().prefs.getString("pattern_key", "");
        patternController.listener=new PatternLockBase.PatternAuthListener() {
			
        	@Override
			public void onPatternCorrect(LockPatternView lView) {
				// Same unlock sequence as the passcode path: markers, unlocked flag, then overlay
				// removal.
				markFirstAppStart(AppLockServicePreLoLiPop.this);
				recordLockTime(AppLockServicePreLoLiPop.this);
				unlocked = true;
				removeOverlay();
			}
			
			@Override
			public void onPatternWrong(LockPatternView lView) {
				Utils.vibrate(getApplicationContext());
                Utils.showWarningToast(getApplicationContext(), getString(R.string.incorrect_pass));
			}
		};
        lockView = currentView;
    }
    /**
     * Wraps adContainer in a BannerAdHolder and sets the banner unit from resources. A request is
     * sent, with a BannerEventListener attached, only when the holder is not disabled.
     */
    public final void loadAd() {
        BannerAdHolder adHolder = new BannerAdHolder(this, this.adContainer, false);
        adHolder.adView.setAdUnitId(getString(R.string.ad_banner));
        if (!adHolder.disabled) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adHolder.adView.setAdListener(new BannerEventListener(adHolder));
            adHolder.adView.loadAd(adRequest);
        }
    }
}

/*
 * Puts a full-screen lock overlay over the app named in AppLockService.lockedPackage, using a
 * window added through WindowManager rather than the activity's own content view. onCreate picks a
 * passcode or pattern view from the stored lock type and decides whether the keypad or a
 * fingerprint prompt is visible. It then adds the root layout to the window and applies a theme
 * background. A correct pattern, a fingerprint match and handler message 11 all end in
 * hideLockScreen, which removes the overlay and finishes the activity. The shown flag pairs each
 * addView with a single removeView, so hideLockScreen and onDestroy can both run without removing
 * the view twice.
 */
package com.lanviza.applockv2.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.ui.customview.BackButtonAwareLayout;

import app.fingerprint.FingerprintCallback;
import app.fingerprint.FingerprintHelper;
import app.prefs.PreferenceStore;
import app.ui.lock.PasswordCheckCallback;
import app.lock.passcode.PasscodeKeypad;
import app.lock.passcode.PasscodeKeypadBase;
import app.lock.pattern.ClassicPatternLock;
import app.lock.pattern.PatternLockBase;
import app.rating.BannerAdLoader;
import app.util.Utils;

import java.io.ByteArrayOutputStream;

import locker.android.lockpattern.widget.LockPatternView;

public class AppLockScreenActivity extends Activity implements FingerprintCallback {

    /**
     * Public and static, so it can be reached without a reference to the activity; it is set in
     * onCreate and cleared in onDestroy.
     */
    public static Handler handler;

    public BackButtonAwareLayout rootLayout;
    public PatternLockBase patternController;

    /**
     * Layout for the overlay window, built in onCreate and also written by setupPasscodeView, so
     * it must exist before either setup method runs.
     */
    public WindowManager.LayoutParams windowParams;
    public PasscodeKeypadBase passcodeController;
    public WindowManager windowManager;
    /**
     * The lock view chosen in onCreate; it stays null when the stored lock type is neither 10 nor
     * 20, and then nothing is added to the frame.
     */
    public View lockView;
    /**
     * True from the moment a lock view is chosen until the overlay is removed; hideLockScreen and
     * onDestroy only remove the root view while it is true.
     */
    public boolean shown = false;


    /**
     * True only when fingerprint hardware exists and at least one finger is enrolled, checked
     * through the vendor helper or, from API 23, through FingerprintManager.
     */
    public boolean fingerprintEnabled;
    public FingerprintHelper fingerprintController;
    public boolean hidePatternKeyboard;
    public boolean hidePasscodeKeyboard;
    /**
     * Background per theme index from style_theme; index 0 is bg_lock, the same drawable used when
     * the stored style is 0, and the 12 entries cover indices 0 to 11.
     */
    public int[] themeBackgrounds = {R.drawable.bg_lock,
            R.drawable.s2,
            R.drawable.s3,
            R.drawable.s4,
            R.drawable.s5,
            R.drawable.s6,
            R.drawable.s7,
            R.drawable.s8,
            R.drawable.s9,
            R.drawable.s10,
            R.drawable.s11,
            R.drawable.s12};

    public RelativeLayout lockLayout = null;
    /**
     * Set from Utils.hasFingerprintHardware; when it is false no FingerprintHelper is created and
     * fingerprintController stays null.
     */
    public boolean fingerprintAvailable;

    @Override
    public void onFingerprintHelp(int lockId, int errorCode, String errorString) {
        // A finger that does not match and the lockout produce a message; every other lock error
        // is dropped.
        if (errorCode == FingerprintHelper.NOT_RECOGNIZED) {
            Utils.showToast(this, getString(R.string.fingerprint_not_recognized), Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
        } else if (errorCode == FingerprintHelper.ERROR && lockId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            Utils.showToast(this, getString(R.string.too_many_attemts), Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
        }
    }

    @Override
    public void onFingerprintUnsupported() {
        Utils.showToast(this, getString(R.string.device_not_sp), Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    @Override
    public void onFingerprintNotEnrolled() {
        Utils.showToast(this, getString(R.string.not_registered), Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    /**
     * Builds the passcode view for keypad style 3, the stored default, and gives the controller
     * the saved passcode to compare against and a PasswordCheckCallback for the result. It writes
     * portrait into windowParams, so it must run after onCreate has created them.
     */
    public final void setupPasscodeView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        int style = PreferenceStore.getInstance().prefs.getInt("style_passcode_key", 3);
        if (style == 3) {
            lockLayout = (RelativeLayout) inflater.inflate(R.layout.core_passcode_layout, null);
            passcodeController = new PasscodeKeypad(lockLayout, true);
        }
        String passwordPref = PreferenceStore.getInstance().prefs.getString("passcode_key", "");
        passcodeController.passcode = passwordPref;
        passcodeController.listener = new PasswordCheckCallback(AppLockScreenActivity.this);
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        lockView = lockLayout;
    }

    /**
     * Builds the classic pattern view and shows the locked app's icon in it when both the image
     * view and the icon exist. It loads the saved pattern from pattern_key, which is empty when
     * none is stored.
     */
    public final void setupPatternView(Drawable appIcon) {
        LayoutInflater inflater = LayoutInflater.from(this);
        PreferenceStore.getInstance().prefs.getInt("style_pattern_key", 0);
        lockLayout = (RelativeLayout) inflater.inflate(R.layout.core_pattern_layout_classic, null);
        patternController = new ClassicPatternLock(lockLayout, true, true);

        ImageView appIconImage = patternController.appIcon;
        if (appIconImage != null && appIcon != null)
            appIconImage.setImageDrawable(appIcon);

        String patternPref = PreferenceStore.getInstance().prefs.getString("pattern_key", "");
        patternController.savedPattern = patternPref;
        patternController.listener = new PatternLockBase.PatternAuthListener() {

            // Uses the same steps as onFingerprintAuthenticated. The start and unlock time are
            // recorded before hideLockScreen, which finishes the activity.
            @Override
            public void onPatternCorrect(LockPatternView lockView) {
                recordAppStart(AppLockScreenActivity.this);
                updateLockTime();
                AppLockService.isLocked = true;
                hideLockScreen();
            }

            @Override
            public void onPatternWrong(LockPatternView lockView) {
                Utils.vibrate(getApplicationContext());
                Utils.showWarningToast(getApplicationContext(), getString(R.string.incorrect_pass));
            }
        };

        lockView = lockLayout;
    }

    public FrameLayout adContainer;

    /**
     * Loads a banner into adContainer, so it must run after onCreate has looked that frame up in
     * the inflated layout.
     */
    public void loadAd() {
        BannerAdLoader adLoader = new BannerAdLoader(this, adContainer);
        adLoader.adView.setAdUnitId(getString(R.string.ad_banner));
        adLoader.loadBanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window type depends on the API level: TYPE_APPLICATION from Android 9,
        // TYPE_APPLICATION_OVERLAY on Android 8, and TYPE_PHONE below that.
        int overlayType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // The 1024 by 1024 size given here is replaced with MATCH_PARENT just below, so the
        // overlay covers the whole screen; FLAG_NOT_FOCUSABLE keeps the window from taking key
        // input focus.
        windowParams = new WindowManager.LayoutParams(1024,
                1024, overlayType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.OPAQUE);
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;


        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Message code 11 is the only one handled; every other message is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    dismissFromHandler(AppLockScreenActivity.this);
                }
            }
        };

        fingerprintAvailable = Utils.hasFingerprintHardware(this);
        if (fingerprintAvailable) {
            boolean enabled = false;
            // Devices using the vendor path are asked through Utils; otherwise FingerprintManager
            // is used, and below API 23 enabled stays false.
            if (!Utils.usesVendorFingerprint()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager mgr = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                    if (mgr != null)
                        enabled = mgr.hasEnrolledFingerprints();
                }
            } else {
                enabled = Utils.hasVendorFingerprint(this);
            }
            fingerprintEnabled = enabled;
            // The helper is created whenever hardware exists, even when no finger is enrolled.
            fingerprintController = FingerprintHelper.create(this, this);
        }

        hidePatternKeyboard = PreferenceStore.getInstance().prefs.getBoolean("hide_pattern_keyboard", false);
        hidePasscodeKeyboard = PreferenceStore.getInstance().prefs.getBoolean("hide_passcode_keyboard", false);
        BackButtonAwareLayout layout = (BackButtonAwareLayout) LayoutInflater.from(this)
                .inflate(R.layout.lockscreen_layout, null);
        adContainer = layout.findViewById(R.id.ad_view);
        LinearLayout hideKB = layout.findViewById(R.id.hide_keyboard_view);
        ImageView fingerLockIcon = hideKB.findViewById(R.id.icon_fingerLock);
        FrameLayout frameLayout = layout.findViewById(R.id.frame_layout);
        loadAd();

        final ImageView imageView = layout.findViewById(R.id.ivAppLock);
        final ImageView changeStyle = layout.findViewById(R.id.change_style_icon);
        // The style switch icon is hidden unless the hardware, an enrolled finger and the enable
        // finger preference are all present.
        if (fingerprintAvailable == false
                || fingerprintEnabled == false
                || !PreferenceStore.getInstance().prefs.getBoolean("enable finger", false)
        ) {
            changeStyle.setVisibility(View.INVISIBLE);
        } else {
            changeStyle.setImageResource(R.drawable.ic_dialpad_white_24dp);
        }
        // The shown check keeps the overlay from being added twice by the same activity.
        if (windowManager != null && !shown) {
            try {
                PackageManager packageManager = getPackageManager();
                // If the locked package cannot be found, NameNotFoundException skips everything
                // below, so no overlay is added and shown stays false.
                Drawable appIcon = packageManager.getApplicationIcon(AppLockService.lockedPackage);

                // type_key defaults to 10, the passcode; 20 selects the pattern, and any other
                // value leaves lockView null.
                int type = PreferenceStore.getInstance().prefs.getInt("type_key", 10);
                switch (type) {
                    case 20:
                        setupPatternView(appIcon);
                        break;

                    case 10:
                        setupPasscodeView();
                        break;
                }

                if (lockView != null) {
                    shown = true;

                    frameLayout.addView(lockView);
                    // With fingerprint usable and turned on, listening starts and the matching
                    // hide keyboard preference decides the view. When that preference is false,
                    // the keypad and style icon show; when it is true, only the animated
                    // fingerprint icon shows and the lock view is made invisible. Type 20 reads
                    // the pattern preference, and every other type reads the passcode one.
                    if (fingerprintAvailable && fingerprintEnabled) {
                        final boolean usingFinger = PreferenceStore.getInstance().prefs.getBoolean("enable finger", false);
                        if (usingFinger) {

                            if (fingerprintController != null)
                                fingerprintController.startListening();

                            if (type == 20) {
                                if (hidePatternKeyboard == false) {
                                    changeStyle.setVisibility(View.VISIBLE);
                                    hideKB.setVisibility(View.GONE);
                                    lockView.setVisibility(View.VISIBLE);
                                } else {
                                    changeStyle.setVisibility(View.INVISIBLE);
                                    hideKB.setVisibility(View.VISIBLE);
                                    Drawable d = fingerLockIcon.getDrawable();
                                    if (d instanceof Animatable) {
                                        ((Animatable) d).start();
                                    }
                                    lockView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (hidePasscodeKeyboard == false) {
                                    changeStyle.setVisibility(View.VISIBLE);
                                    hideKB.setVisibility(View.GONE);
                                    lockView.setVisibility(View.VISIBLE);
                                } else {
                                    changeStyle.setVisibility(View.INVISIBLE);
                                    hideKB.setVisibility(View.VISIBLE);
                                    Drawable d = fingerLockIcon.getDrawable();
                                    if (d instanceof Animatable) {
                                        ((Animatable) d).start();
                                    }
                                    lockView.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // The preference is off even though a finger is enrolled, so listening
                            // is stopped and no fingerprint can unlock.
                            changeStyle.setVisibility(View.INVISIBLE);
                            fingerprintController.stopListening();
                            hideKB.setVisibility(View.GONE);
                        }
                    } else {
                        // With no usable fingerprint, the keypad stays visible and the fingerprint
                        // prompt and style icon are hidden.
                        hideKB.setVisibility(View.GONE);
                        changeStyle.setVisibility(View.INVISIBLE);
                        if (fingerprintController != null)
                            fingerprintController.stopListening();
                    }
                }


                rootLayout = layout;
                // Back presses caught by the layout go to onBackPressed, which sends the user home
                // and removes the overlay.
                layout.setBackButtonListener(this::onBackPressed);
                changeStyle.setOnClickListener(v -> {
                });

                // The root layout is added even when lockView is null, as long as the icon was
                // found.
                windowManager.addView(rootLayout, windowParams);
                imageView.setImageDrawable(appIcon);
                // The icon is drawn into an ARGB_8888 bitmap of its intrinsic size and compressed
                // to PNG in memory.
                Bitmap bitmap = Bitmap.createBitmap(

                        appIcon.getIntrinsicWidth(),

                        appIcon.getIntrinsicHeight(),

                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);

                appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

                appIcon.draw(canvas);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                int style = PreferenceStore.getInstance().prefs.getInt("style_theme", 0);
                // A stored theme of 1 picks themeBackgrounds[1]; 0 or a negative value falls back
                // to bg_lock.
                if (style >= 1) {
                    layout.setBackground(ContextCompat.getDrawable(this, themeBackgrounds[style]));
                } else {
                    layout.setBackgroundResource(R.drawable.bg_lock);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    @Override
    public void onDestroy() {

        // If the activity is destroyed while the overlay is still attached, the root view is
        // removed here so it does not outlive the activity.
        if (windowManager != null && rootLayout != null && shown) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
            lockLayout = null;
            shown = false;
            finish();
        }
        // Clearing the static handler drops its reference to this activity.
        AppLockScreenActivity.handler = null;

        super.onDestroy();

    }

    /**
     * Acts only in timeout mode 1 (the default is 3) and only for apps other than this one. In
     * that case it stores true under start_first_app plus the locked package name; any other mode
     * writes nothing.
     */
    public final void recordLastStartedApp() {
        int locked_timeout = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
        if (locked_timeout == 1) {
            if (!AppLockService.lockedPackage.equals(getPackageName())) {
                String sharedPrefAppFirst = "start_first_app" + AppLockService.lockedPackage;
                PreferenceStore.getInstance().putBoolean(sharedPrefAppFirst, true);
            }
        }
    }

    /**
     * Acts only in timeout mode 2, storing the unlock time under the package name plus time_last
     * when more than TIME_DELAY ms (default 10000) have passed since the stored time. For example,
     * with 50000 stored, a time of 55000 gives a gap of 5000 and no write, while 61000 gives 11000
     * and a write. With nothing stored the value read is 0, so the first unlock writes.
     */
    public final void updateLockTime() {
        // Update the app time here
        long msTimeDefault = PreferenceStore.getInstance().prefs.getLong("TIME_DELAY", 10000L);

        long millis = PreferenceStore.getInstance().getLong(AppLockService.lockedPackage + "time_last", 0L);
        long currentTime = System.currentTimeMillis();


        int locked_timeout = PreferenceStore.getInstance().prefs.getInt("recent_locked_key_time_out", 3);
        if (locked_timeout == 2) {
            if (!AppLockService.lockedPackage.equals(getPackageName())
                    && (currentTime - millis) > msTimeDefault) {
                PreferenceStore.getInstance().prefs.edit().putLong(AppLockService.lockedPackage + "time_last", System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * Static entry point used by the handler, which passes in the activity whose overlay should be
     * hidden.
     */
    public static void dismissFromHandler(AppLockScreenActivity activity) {
        activity.hideLockScreen();
    }


    /**
     * Does nothing unless the overlay is shown, so a second call after back, an unlock or message
     * 11 has no effect; finish is only reached here while shown.
     */
    public final void hideLockScreen() {
        if (windowManager != null && rootLayout != null && shown) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
            lockLayout = null;
            shown = false;

            if (fingerprintController != null)
                fingerprintController.stopListening();

            finish();
        }
    }

    /**
     * The crypto object is not used; any successful match unlocks.
     */
    @Override
    public void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        recordLastStartedApp();
        updateLockTime();
        AppLockService.isLocked = true;
        hideLockScreen();
    }

    @Override
    public void onFingerprintStopped() {
        //ignore
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The home screen is launched in a new task before the overlay is removed, so backing out
     * lands on the launcher rather than on the app behind the overlay.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        hideLockScreen();
    }

    @Override
    public void onStop() {
        // Listening pauses while the activity is not visible; onResume starts it again.
        if (fingerprintEnabled) {
            fingerprintController.stopListening();
        }
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts listening only when a finger is enrolled and the enable finger preference is
        // on, the same condition onCreate used.
        if (fingerprintEnabled && PreferenceStore.getInstance().prefs.getBoolean("enable finger", false)) {
            if (fingerprintController != null)
                fingerprintController.startListening();
        }
    }

    /**
     * Static wrapper through which the pattern listener calls recordLastStartedApp.
     */
    public static void recordAppStart(AppLockScreenActivity activity) {
        activity.recordLastStartedApp();
    }

}

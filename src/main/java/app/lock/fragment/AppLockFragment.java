/*
 * Shows the lock screen for a locked app and removes itself once the user passes a passcode,
 * pattern or fingerprint check. onViewCreated reads preferences to pick the background and the
 * lock type, inflates either a passcode keypad or a classic pattern view into contentFrame, and
 * decides whether fingerprint listening starts and whether the input view is hidden behind a
 * fingerprint prompt. A correct pattern (through PatternLockListener) and a successful fingerprint
 * both call unlockApp, which stops listening and pops this fragment off the back stack. onResume
 * and onPause start and stop fingerprint listening, and they depend on onViewCreated having
 * created fingerprintHelper first.
 */
package app.lock.fragment;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lanviza.applockv2.R;

import app.databinding.LockScreenLayoutBinding;
import app.fingerprint.FingerprintCallback;
import app.fingerprint.FingerprintHelper;
import app.lock.pattern.ClassicPatternLock;
import app.lock.pattern.PatternLockBase;
import app.lock.passcode.PasscodeKeypad;
import app.lock.passcode.PasscodeKeypadBase;
import app.prefs.PreferenceStore;
import app.util.Utils;

/**
 * The context field used throughout is inherited from BaseFragment, and the FingerprintHelper
 * created below delivers its results through the FingerprintCallback methods.
 */
public class AppLockFragment extends BaseFragment implements FingerprintCallback {
    public LockScreenLayoutBinding binding;

    public UnlockListener unlockListener;
    public LayoutInflater inflater;
    public FingerprintHelper fingerprintHelper;
    /**
     * fingerprintAvailable means the sensor hardware exists, and fingerprintEnabled means at least
     * one finger is also enrolled. tooManyAttempts is set by a lockout error and stops the 500 ms
     * revert in onFingerprintHelp from replacing the lockout message.
     */
    public boolean fingerprintAvailable, fingerprintEnabled, tooManyAttempts;

    /**
     * Both fields hold the same inflated lock layout, and activeView is the one added to
     * contentFrame and shown or hidden by the fingerprint prompt logic.
     */
    public View inputView, activeView;
    public FrameLayout contentFrame;
    public ImageView changeStyleButton;
    public PatternLockBase patternView;
    public PasscodeKeypadBase passcodeView;
    /**
     * When fingerprint unlock is on, these choose per lock type whether the input view is hidden
     * in favour of the fingerprint prompt.
     */
    public boolean hideKeyboardPassCode;
    public boolean hideKeyboardPattern;

    /**
     * Indexed by the style_theme preference, so the valid values are 0 to 11. Index 0 is the
     * default bg_lock, and for example a style_theme of 3 selects s4.
     */
    public int[] backgroundIds = new int[]{
            R.drawable.bg_lock,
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
            R.drawable.s12
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through data binding so that hideKeyboardView, iconFingerLock and
        // textKeyboardHide can be reached later. It is not attached to container because the
        // fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_applock_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Listening needs both an enrolled finger and the user's "enable finger" switch.
        // fingerprintEnabled can only be true after fingerprintHelper was created, so the call has
        // a target.
        if (fingerprintEnabled && PreferenceStore.getInstance().prefs.getBoolean("enable finger", false))
            fingerprintHelper.startListening();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Mirrors onResume, and the fingerprintEnabled guard means fingerprintHelper is non-null
        // here.
        if (fingerprintEnabled)
            fingerprintHelper.stopListening();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        inflater = LayoutInflater.from(context);

        // On the platform path FingerprintManager exists only from API 23 (M), so older versions
        // count as not enrolled. Vendor devices are asked through Utils instead.
        fingerprintAvailable = Utils.hasFingerprintHardware(context);
        if (fingerprintAvailable) {
            boolean enrolled;
            if (!Utils.usesVendorFingerprint()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                    enrolled = manager != null && manager.hasEnrolledFingerprints();
                } else {
                    enrolled = false;
                }
            } else {
                enrolled = Utils.hasVendorFingerprint(context);
            }
            fingerprintEnabled = enrolled;
            // The helper is created whenever the hardware exists, even with no enrolled finger, so
            // the later stopListening calls have an object to act on.
            fingerprintHelper = FingerprintHelper.create(context, this);
        }

        hideKeyboardPattern = PreferenceStore.getInstance().prefs.getBoolean("hide_pattern_keyboard", false);
        hideKeyboardPassCode = PreferenceStore.getInstance().prefs.getBoolean("hide_passcode_keyboard", false);

        contentFrame = (view.findViewById(R.id.viewContent));
        ConstraintLayout layout = (view.findViewById(R.id.viewAppLock));
        // A missing or 0 style_theme keeps the default background. Any value of 1 or more is used
        // directly as an index into backgroundIds.
        if (PreferenceStore.getInstance().prefs.getInt("style_theme", 0) >= 1) {
            layout.setBackground(ContextCompat.getDrawable(context, backgroundIds[PreferenceStore.getInstance().prefs.getInt("style_theme", 0)]));
        } else {
            layout.setBackgroundResource(R.drawable.bg_lock);
        }

        // 20 selects the classic pattern and 10 selects the passcode keypad, and 10 is also the
        // default when nothing is stored.
        int lockType = PreferenceStore.getInstance().prefs.getInt("type_key", 10);
        changeStyleButton = view.findViewById(R.id.change_style_lock);
        switch (lockType) {
            case 20:
                // Classic pattern
                inputView = inflater.inflate(R.layout.core_pattern_layout_classic, null);
                // Passing true runs the base class's overlay setup, which loads the pattern
                // preferences and wires the LockPatternView. An unset stored pattern becomes the
                // empty string rather than null.
                patternView = new ClassicPatternLock(inputView, true);
                patternView.savedPattern = PreferenceStore.getInstance().prefs.getString("pattern_key", "");
                patternView.listener = new PatternLockListener(this);
                activeView = inputView;
                break;
            case 10:
                // With a null root the attachToRoot flag has no effect, and the inflated view is
                // returned unattached.
                inputView = inflater.inflate(R.layout.core_passcode_layout, null, true);
                passcodeView = new PasscodeKeypad(inputView, true);
                passcodeView.passcode = PreferenceStore.getInstance().prefs.getString("passcode_key", "");
                passcodeView.listener = new PasscodeVerifyListener(this);
                activeView = inputView;
                break;
        }
        contentFrame.addView(activeView);

        // When fingerprint is usable and switched on, listening starts and the hide preference for
        // the lock type decides between two layouts: the visible input view with the style button,
        // or the hidden input view with the animated fingerprint prompt. In every other case the
        // prompt is GONE, the style button is INVISIBLE and any existing helper is stopped.
        if (fingerprintAvailable && fingerprintEnabled) {
            if (PreferenceStore.getInstance().prefs.getBoolean("enable finger", false)) {
                if (fingerprintHelper != null)
                    fingerprintHelper.startListening();

                // Any type other than 20 is treated as passcode and uses hideKeyboardPassCode,
                // while the pattern branch below uses hideKeyboardPattern.
                if (lockType != 20) {
                    if (!hideKeyboardPassCode) {
                        changeStyleButton.setVisibility(View.VISIBLE);
                        binding.hideKeyboardView.setVisibility(View.GONE);
                        activeView.setVisibility(View.VISIBLE);
                    } else {
                        changeStyleButton.setVisibility(View.INVISIBLE);
                        binding.hideKeyboardView.setVisibility(View.VISIBLE);
                        // The icon only animates when its drawable implements Animatable, and
                        // otherwise it shows as a static image.
                        Drawable drawable = binding.iconFingerLock.getDrawable();
                        if (drawable instanceof Animatable) {
                            ((Animatable) drawable).start();
                        }
                        // INVISIBLE keeps the input view's space in the layout while the
                        // fingerprint prompt is shown.
                        activeView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!hideKeyboardPattern) {
                        changeStyleButton.setVisibility(View.VISIBLE);
                        binding.hideKeyboardView.setVisibility(View.GONE);
                        activeView.setVisibility(View.VISIBLE);
                    } else {
                        changeStyleButton.setVisibility(View.INVISIBLE);
                        binding.hideKeyboardView.setVisibility(View.VISIBLE);
                        Drawable drawable = binding.iconFingerLock.getDrawable();
                        if (drawable instanceof Animatable) {
                            ((Animatable) drawable).start();
                        }
                        activeView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                changeStyleButton.setVisibility(View.INVISIBLE);
                // fingerprintAvailable is true in this branch, so fingerprintHelper exists and can
                // be stopped directly.
                fingerprintHelper.stopListening();
                binding.hideKeyboardView.setVisibility(View.GONE);
            }
        } else {
            binding.hideKeyboardView.setVisibility(View.GONE);
            changeStyleButton.setVisibility(View.INVISIBLE);
            if (fingerprintHelper != null)
                fingerprintHelper.stopListening();
        }
    }

    /**
     * Listening is stopped only when the hardware exists, because only then was a helper created.
     * The key_done_open_app flag is written whenever unlockListener is set, even if the activity
     * is already gone.
     */
    public final void unlockApp() {
        if (getActivity() != null) {
            if (fingerprintAvailable)
                fingerprintHelper.stopListening();
            getActivity().getSupportFragmentManager().popBackStack();
        }

        if (unlockListener != null)
            PreferenceStore.getInstance().prefs.edit().putBoolean("key_done_open_app", true).apply();
    }

    /**
     * Overrides BaseFragment's hook without doing anything, because the listeners are attached in
     * onViewCreated.
     */
    @Override
    public void setupListeners() {

    }

    /**
     * i carries the fingerprint API's message id and code carries FingerprintHelper's category.
     * The isAdded check stops text updates once the fragment is detached.
     */
    @Override
    public void onFingerprintHelp(int i, int code, String string) {
        if (!isAdded()) return;

        // NOT_RECOGNIZED shows fingerprint_not_recognized for 500 ms. An ERROR with the lockout
        // code sets tooManyAttempts, which blocks that revert so the lockout text stays. Other
        // codes change nothing.
        if (code != FingerprintHelper.NOT_RECOGNIZED) {
            if (code == FingerprintHelper.ERROR) {
                if (i == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    binding.textKeyboardHide.setText(R.string.too_many_attemts);
                    tooManyAttempts = true;
                } else
                    binding.textKeyboardHide.setText(R.string.use_finger);
            }
        } else {
            binding.textKeyboardHide.setText(R.string.fingerprint_not_recognized);
            // new Handler() binds to the looper of the thread delivering the callback, so the
            // revert runs on that thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The flag is read when the runnable runs, so a lockout that arrives within
                    // the 500 ms keeps its message.
                    if (!tooManyAttempts) {
                        binding.textKeyboardHide.setText(R.string.use_finger);
                    }
                }
            }, 500L);
        }
    }

    @Override
    public void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        // The CryptoObject is not inspected, and any successful authentication unlocks.
        this.unlockApp();
    }

    @Override
    public void onFingerprintUnsupported() {
        // Only a warning is shown, and the passcode or pattern input remains usable.
        Utils.showWarningToast(context, R.string.device_not_sp);
    }

    @Override
    public void onFingerprintNotEnrolled() {
        Utils.showWarningToast(context, R.string.not_registered);
    }

    @Override
    public void onFingerprintStopped() {

    }

    /**
     * Declares no methods, and only whether unlockListener is null matters, in unlockApp.
     */
    public static interface UnlockListener {
    }
}

/*
 * Hosts the app's fragments inside root_view and ties them to ads and a rating prompt. onCreate
 * loads a banner, builds the NativeRateDialog and loads one shared interstitial. It then shows
 * HomeFragment when a first passcode is stored, or FirstLockFragment otherwise. onResume pushes an
 * AppLockFragment on top whenever a passcode exists and none is showing, and onStop decides
 * whether the next resume asks again. The three static flags carry that state between activity
 * instances and are reset in onDestroy, while back handling depends on the fragment in front.
 */
package com.lanviza.applockv2.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanviza.applockv2.R;

import app.databinding.AdLayoutBinding;
import app.prefs.PreferenceStore;
import app.ui.lock.MainActivityCallback;
import app.lock.fragment.AppLockFragment;
import app.lock.fragment.FirstLockFragment;
import app.lock.fragment.HomeFragment;
import app.res.StringRes;
import app.rating.BannerAdLoader;
import app.rating.HostActivity;
import app.rating.InterstitialAd;
import app.rating.NativeRateDialog;
import app.rating.RateManager;
import app.util.SecondStarClickListener;
import app.util.Utils;

public class MainActivity extends AppCompatActivity
{

    /**
     * True while a lock fragment counts as on screen; onResume adds a new one only when it is
     * false.
     */
    public static boolean passcodeShowing = false;
    /**
     * Cleared in onResume; while it is true at onStop, passcodeShowing is kept.
     */
    public static boolean resumeSuppressed = false;
    /**
     * While true, onResume marks the lock as showing and onStop keeps it, so no lock fragment is
     * pushed.
     */
    public static boolean keepPasscodeState = false;
    public NativeRateDialog nativeAdLoader;
    public AdLayoutBinding binding;

    @Override
    public void onBackPressed()
    {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_view);

        // Backing out of the lock or first setup fragment closes the activity; clearing
        // passcodeShowing here lets the next launch show the lock again.
        if (fragment instanceof AppLockFragment)
        {
            passcodeShowing = false;
            finish();
        } else if (fragment instanceof FirstLockFragment)
        {
            finish();
        } else if (fragment instanceof HomeFragment)
        {
            // On the home fragment, back runs the rating and exit flow. shouldShowAd is set on
            // every path out of the rateCheck block and decides whether the interstitial shows.
            NativeRateDialog loader = nativeAdLoader;
            boolean shouldShowAd;
            rateCheck:
            {
                // When loader.disabled is set, the press counter is neither read nor advanced and the
                // rating check runs at once.
                if (!loader.disabled)
                {
                    Context prefContext = loader.activity;
                    // backCount is the value before this press is added. Values 1, 4, 8 and 12
                    // reach the rating check, while 0, 2, 3 and 5 go straight to loader.showExitDialog().
                    int backCount = prefContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("time_show_rate_dialog", 0);
                    prefContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                            .putInt("time_show_rate_dialog", backCount + 1).apply();
                    // the rating check only runs on the second back press and on every fourth one
                    if (backCount == 0 || backCount != 1 && backCount % 4 != 0)
                    {
                        shouldShowAd = loader.showExitDialog();
                        break rateCheck;
                    }
                }
                // Reached when the loader is disabled or the counter allows the rating check.
                AppCompatActivity activity = loader.activity;
                Context context = activity;
                RateManager rateManager = RateManager.instance;
                // && binds tighter than ||, so rateManager.alwaysPrompt alone is enough. Otherwise all four
                // stored conditions must hold, with the agree flag defaulting to true.
                boolean shouldRate = rateManager.alwaysPrompt
                        || rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getBoolean("android_rate_is_agree_show_dialog", true)
                        && rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getInt("android_rate_launch_times", 0) >= rateManager.minLaunches
                        && RateManager.hasElapsed(rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getLong("android_rate_install_date", 0L), rateManager.installDays)
                        && RateManager.hasElapsed(rateManager.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getLong("android_rate_remind_interval", 0L), rateManager.daysBeforePrompt);
                if (shouldRate)
                {
                    // A finishing activity gets no dialog, but shouldShowAd is still set below.
                    if (!activity.isFinishing())
                    {
                        int layoutId = rateManager.dialogLayoutRes;
                        HostActivity rateListener = rateManager.host;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = View.inflate(context, layoutId, null);
                        builder.setView(view);
                        ((TextView) view.findViewById(R.id.dialog_rating_message))
                                .setText(context.getString(StringRes.lib_rate_dialog_message_1) + " "
                                        + context.getString(StringRes.lib_rate_dialog_message_3));
                        Dialog dialog = builder.create();
                        ImageView star1 = view.findViewById(R.id.star_1);
                        ImageView star2 = view.findViewById(R.id.star_2);
                        ImageView star3 = view.findViewById(R.id.star_3);
                        ImageView star4 = view.findViewById(R.id.star_4);
                        ImageView star5 = view.findViewById(R.id.star_5);
                        // Each star's handler gets the stars up to and including itself, along
                        // with the dialog, the context and the host.
                        star1.setOnClickListener(v -> Utils.onFirstStarClick(star1, dialog, context, rateListener, v));
                        star2.setOnClickListener(new SecondStarClickListener(star1, star2, dialog, context, rateListener));
                        star3.setOnClickListener(v -> Utils.onThirdStarClick(star1, star2, star3, dialog, context, rateListener, v));
                        star4.setOnClickListener(v -> Utils.onFourthStarClick(star1, star2, star3, star4, dialog, context, rateListener, v));
                        star5.setOnClickListener(v -> Utils.onFifthStarClick(star1, star2, star3, star4, star5, dialog, context,
                                rateListener, v));
                        view.findViewById(R.id.btn_rate)
                                .setOnClickListener(v -> Utils.onRateClick(dialog, context, rateListener, v));
                        view.findViewById(R.id.btn_no)
                                .setOnClickListener(v -> Utils.onNoClick(context, dialog, rateListener, v));
                        view.findViewById(R.id.btn_remind_later)
                                .setOnClickListener(v -> Utils.onRemindLaterClick(context, dialog, rateListener, v));
                        dialog.show();
                    }
                    // After the rating path, the exit dialog is skipped and the interstitial shows
                    // only when the loader is not disabled.
                    shouldShowAd = !loader.disabled;
                } else
                {
                    shouldShowAd = loader.showExitDialog();
                }
            }
            if (shouldShowAd)
            {
                Utils.showInterstitial();
            }
        } else
        {
            // For any other fragment, back pops one back stack entry; with an empty stack the
            // press does nothing and the activity stays.
            boolean hasBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;

            if (hasBackStack)
            {
                getSupportFragmentManager().popBackStack();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        setContentView(R.layout.activity_main);
        // Binds to child index 0 of the content frame using the activity_main layout.
        binding = DataBindingUtil.bindToAddedViews(bindingComponent, getWindow().getDecorView().findViewById(android.R.id.content), 0, R.layout.activity_main);

        BannerAdLoader adLoader = new BannerAdLoader(this, binding.adContainer);
        adLoader.adView.setAdUnitId(getString(R.string.ad_banner));
        adLoader.loadBanner();

        NativeRateDialog.NativeRateDialogBuilder builder = new NativeRateDialog.NativeRateDialogBuilder(this, getString(R.string.ad_native_id), new MainActivityCallback(this));
        builder.defaultLayout = false;
        builder.disabled = false;
        this.nativeAdLoader = new NativeRateDialog(builder);
        String interstitialAdId = getString(R.string.ad_mod_full);
        // Locking on Utils.class keeps two activities from each creating the shared interstitial.
        // One is created and loaded only while the field is null, and onDestroy clears it so the
        // next onCreate loads a fresh one.
        synchronized (Utils.class)
        {
            if (Utils.interstitialAd == null)
            {
                (Utils.interstitialAd = new InterstitialAd(this, interstitialAdId)).load();
            }
        }

        // This key, trailing space included, must match the one onResume checks, or the two would
        // disagree about whether a passcode exists.
        Fragment fragment = PreferenceStore.getInstance().prefs.getString("key_fist_pass_code ", null) != null ? new HomeFragment() : new FirstLockFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.root_view, fragment, null);
        transaction.commit();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (Utils.interstitialAd != null)
        {
            Utils.interstitialAd = null;
        }

        // The flags are static and outlive this instance, so they are reset here for the next
        // MainActivity.
        passcodeShowing = false;
        keepPasscodeState = false;
        resumeSuppressed = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // keepPasscodeState forces passcodeShowing to true, which skips adding a lock fragment
        // below.
        if (keepPasscodeState)
        {
            passcodeShowing = true;
        }

        if (resumeSuppressed)
        {
            resumeSuppressed = false;
        }

        if (PreferenceStore.getInstance().prefs.getString("key_fist_pass_code ", null) != null)
        {
            if (!passcodeShowing)
            {
                passcodeShowing = true;
                // The listener overrides nothing and relies entirely on what the interface itself
                // provides.
                AppLockFragment.UnlockListener unlockListener = new AppLockFragment.UnlockListener()
                {
                };

                AppLockFragment lockFragment = new AppLockFragment();
                lockFragment.unlockListener = unlockListener;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Using add rather than replace keeps the current fragment beneath the lock, and
                // the entry is recorded on the back stack under AppLockFragment's simple name.
                transaction.add(R.id.root_view, lockFragment, null);
                transaction.addToBackStack(AppLockFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    @Override
    public void onStop()
    {
        // For example, leaving from HomeFragment with both flags false clears passcodeShowing, so
        // the next onResume pushes a new lock. Leaving while the lock fragment is still in front
        // keeps the flag true, so a second lock is not stacked.
        Fragment front = getSupportFragmentManager().findFragmentById(R.id.root_view);

        if (!(resumeSuppressed || front instanceof AppLockFragment || keepPasscodeState))
        {
            passcodeShowing = false;
        }

        super.onStop();

    }
}

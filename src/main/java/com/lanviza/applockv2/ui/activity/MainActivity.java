package com.lanviza.applockv2.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import c.b.k.g;
import c.b.k.h;
import c.l.e_2;
import c.o.a.k;

import com.lanviza.applockv2.R;

import app.databinding.AdLayoutBinding;
import app.prefs.PreferenceStore;
import app.ui.lock.MainActivityCallback;
import app.lock.fragment.AppLockFragment;
import app.lock.fragment.FirstLockFragment;
import app.lock.fragment.HomeFragment;
import d.c.b.b.g0.c_2;
import d.c.b.b.g0.u;
import app.res.d_2;
import app.rating.i;
import app.rating.l;
import app.rating.m;
import app.rating.n;
import app.rating.s;

import java.util.ArrayList;

/**
 * The three static flags outlive any single instance and are reset only in onDestroy.
 */
public class MainActivity extends h
{

    /**
     * Together these flags decide whether onResume pushes AppLockFragment. It is pushed only when
     * a first passcode exists and passcodeShowing is false.
     */
    public static boolean passcodeShowing = false;
    public static boolean resumeSuppressed = false;
    public static boolean keepPasscodeState = false;
    public n nativeAdLoader;
    public AdLayoutBinding binding;

    @Override
    public void onBackPressed()
    {

        // Back from the lock fragment closes the activity instead of revealing the content under
        // it.
        Fragment fragment = m().b(R.id.root_view);

        if (fragment instanceof AppLockFragment)
        {
            passcodeShowing = false;
            finish();
        } else if (fragment instanceof FirstLockFragment)
        {
            finish();
        } else if (fragment instanceof HomeFragment)
        {
            n loader = nativeAdLoader;
            boolean shouldShowAd;
            rateCheck:
            {
                // When loader.e is set, the press counter is neither read nor advanced and the
                // rating check runs at once.
                if (!loader.e)
                {
                    Context prefContext = loader.a;
                    // backCount is the value before this press is added. Values 1, 4, 8 and 12
                    // reach the rating check, while 0, 2, 3 and 5 go straight to loader.b().
                    int backCount = prefContext.getSharedPreferences("android_rate_pref_file", 0).getInt("time_show_rate_dialog", 0);
                    prefContext.getSharedPreferences("android_rate_pref_file", 0).edit()
                            .putInt("time_show_rate_dialog", backCount + 1).apply();
                    // the rating check only runs on the second back press and on every fourth one
                    if (backCount == 0 || backCount != 1 && backCount % 4 != 0)
                    {
                        shouldShowAd = loader.b();
                        break rateCheck;
                    }
                }
                h activity = loader.a;
                Context context = activity;
                m rateManager = m.h;
                // && binds tighter than ||, so rateManager.f alone is enough. Otherwise all four
                // stored conditions must hold, with the agree flag defaulting to true.
                boolean shouldRate = rateManager.f
                        || rateManager.a.getSharedPreferences("android_rate_pref_file", 0)
                        .getBoolean("android_rate_is_agree_show_dialog", true)
                        && rateManager.a.getSharedPreferences("android_rate_pref_file", 0)
                        .getInt("android_rate_launch_times", 0) >= rateManager.d_4
                        && m.a(rateManager.a.getSharedPreferences("android_rate_pref_file", 0)
                        .getLong("android_rate_install_date", 0L), rateManager.c)
                        && m.a(rateManager.a.getSharedPreferences("android_rate_pref_file", 0)
                        .getLong("android_rate_remind_interval", 0L), rateManager.e);
                if (shouldRate)
                {
                    // The dialog is skipped when the activity is finishing, but shouldShowAd is
                    // still set as on the rating path.
                    if (!activity.isFinishing())
                    {
                        int layoutId = rateManager.g;
                        s rateListener = rateManager.b;
                        g.a builder = new g.a(context);
                        View view = View.inflate(context, layoutId, null);
                        AlertController.b_2 params = builder.a;
                        params.o = view;
                        params.n = 0;
                        params.p = false;
                        ((TextView) view.findViewById(d.e.a.b_2.dialog_rating_message))
                                .setText(context.getString(d_2.lib_rate_dialog_message_1) + " "
                                        + context.getString(d_2.lib_rate_dialog_message_3));
                        Dialog dialog = builder.a();
                        ImageView star1 = (ImageView) view.findViewById(d.e.a.b_2.star_1);
                        ImageView star2 = (ImageView) view.findViewById(d.e.a.b_2.star_2);
                        ImageView star3 = (ImageView) view.findViewById(d.e.a.b_2.star_3);
                        ImageView star4 = (ImageView) view.findViewById(d.e.a.b_2.star_4);
                        ImageView star5 = (ImageView) view.findViewById(d.e.a.b_2.star_5);
                        star1.setOnClickListener(v -> u.g(star1, dialog, context, rateListener, v));
                        star2.setOnClickListener(new c_2(star1, star2, dialog, context, rateListener));
                        star3.setOnClickListener(v -> u.l(star1, star2, star3, dialog, context, rateListener, v));
                        star4.setOnClickListener(v -> u.m(star1, star2, star3, star4, dialog, context, rateListener, v));
                        star5.setOnClickListener(v -> u.n(star1, star2, star3, star4, star5, dialog, context,
                                rateListener, v));
                        view.findViewById(d.e.a.b_2.btn_rate)
                                .setOnClickListener(v -> u.h(dialog, context, rateListener, v));
                        view.findViewById(d.e.a.b_2.btn_no)
                                .setOnClickListener(v -> u.i(context, dialog, rateListener, v));
                        view.findViewById(d.e.a.b_2.btn_remind_later)
                                .setOnClickListener(v -> u.j(context, dialog, rateListener, v));
                        dialog.show();
                    }
                    shouldShowAd = !loader.e;
                } else
                {
                    shouldShowAd = loader.b();
                }
            }
            if (shouldShowAd)
            {
                u.A();
            }
        } else
        {
            // Any other fragment pops one back-stack entry; with an empty stack, back does
            // nothing.
            ArrayList<c.o.a.a> i2 = ((k) m()).i_2;
            boolean hasBackStack = (i2 != null ? i2.size() : 0) > 0;

            if (hasBackStack)
            {
                m().d();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        c.l.d_2 binding_viewRoot = e_2.b;
        setContentView(R.layout.activity_main);
        binding = e_2.b(binding_viewRoot, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0, R.layout.activity_main);

        i adLoader = new i(this, binding.adContainer);
        adLoader.b.setAdUnitId(getString(R.string.ad_banner));
        adLoader.a();

        n.b_2 builder = new n.b_2(this, getString(R.string.ad_native_id), new MainActivityCallback(this));
        builder.d = false;
        builder.e = false;
        this.nativeAdLoader = new n(builder, null);
        String interstitialAdId = getString(R.string.ad_mod_full);
        // Built at most once across instances. onDestroy nulls it so the next onCreate builds a
        // fresh one.
        synchronized (u.class)
        {
            if (u.a_4 == null)
            {
                (u.a_4 = new l(this, interstitialAdId)).a();
            }
        }

        // This key, trailing space included, marks that a first passcode exists; the same key is
        // read in onResume. When it is set HomeFragment is shown, otherwise FirstLockFragment.
        Fragment fragment = PreferenceStore.getInstance().prefs.getString("key_fist_pass_code ", null) != null ? new HomeFragment() : new FirstLockFragment();

        k fragmentManager = (k) m();
        c.o.a.a transaction = new c.o.a.a(fragmentManager);
        transaction.e(R.id.root_view, fragment, null, 2);
        transaction.d();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (u.a_4 != null)
        {
            u.a_4 = null;
        }

        passcodeShowing = false;
        keepPasscodeState = false;
        resumeSuppressed = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // keepPasscodeState pins passcodeShowing to true, so no lock fragment is pushed while it
        // is set.
        if (keepPasscodeState)
        {
            passcodeShowing = true;
        }

        // resumeSuppressed lasts for one resume only. It is cleared here after onStop has already
        // skipped resetting passcodeShowing.
        if (resumeSuppressed)
        {
            resumeSuppressed = false;
        }

        if (PreferenceStore.getInstance().prefs.getString("key_fist_pass_code ", null) != null)
        {
            if (!passcodeShowing)
            {
                passcodeShowing = true;
                AppLockFragment.UnlockListener unlockListener = new AppLockFragment.UnlockListener()
                {
                };

                AppLockFragment lockFragment = new AppLockFragment();
                lockFragment.unlockListener = unlockListener;
                k fragmentManager = (k) m();
                c.o.a.a transaction = new c.o.a.a(fragmentManager);
                transaction.e(R.id.root_view, lockFragment, null, 1);
                // Added to the back stack under its class name, above the fragment placed in
                // onCreate, so popping it returns there.
                transaction.c(AppLockFragment.class.getSimpleName());
                transaction.d();
            }
        }
    }

    @Override
    public void onStop()
    {
        Fragment front = m().b(R.id.root_view);

        // Leaving with anything but the lock fragment in front, and neither flag set, clears
        // passcodeShowing, so the next onResume asks for the passcode again.
        if (!(resumeSuppressed || front instanceof AppLockFragment || keepPasscodeState))
        {
            passcodeShowing = false;
        }

        super.onStop();

    }
}

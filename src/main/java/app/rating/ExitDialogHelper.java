package app.rating;

import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.x.z;

import com.google.android.gms.common.internal.Preconditions;

import d.c.b.a.a.d_2;
import d.c.b.a.e.a.cl2;
import d.c.b.a.e.a.d5;
import d.c.b.a.e.a.hl2;
import d.c.b.a.e.a.jk2;
import d.c.b.a.e.a.kl2;
import d.c.b.a.e.a.o5;
import d.c.b.a.e.a.qk2;
import d.c.b.a.e.a.t2;
import d.c.b.a.e.a.wn2;
import d.c.b.a.e.a.xn2;
import d.c.b.a.e.a.yl2;
import d.c.b.a.e.a.za;
import d.c.b.b.g0.u;

import app.res.R;

/**
 * Preloads a native ad for the exit dialog. If never_show_exit_dialog is set, nothing loads and
 * adLoader stays null.
 */
public class ExitDialogHelper {

    public interface ExitCallback {

        void onExit();
    }

    public final AppCompatActivity activity;
    public final ExitCallback callback;
    public final String adUnitId;
    public final int layoutRes;
    public final boolean neverShowCheckbox;
    public final boolean showOnDismiss;

    public d.c.b.a.a.u.k nativeAd;
    public d_2 adLoader;
    public boolean adRequested = false;

    public ExitDialogHelper(AppCompatActivity activity, String adUnitId, int layoutRes, ExitCallback callback,
                            boolean neverShowCheckbox, boolean showOnDismiss, RetryAdListener event) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        // 0 selects the default exit layout.
        this.layoutRes =
                layoutRes == 0 ? R.layout.lib_core_dialog_exit_app : layoutRes;
        this.callback = callback;
        this.neverShowCheckbox = neverShowCheckbox;

        // Read only at construction; changing the preference later neither starts nor stops
        // loading here.
        if (!u.c(activity).getBoolean("never_show_exit_dialog", false)) {
            d.c.b.a.a.s.a videoOptionsBuilder = new d.c.b.a.a.s.a();
            videoOptionsBuilder.a = true;
            d_2 loader = null;
            d.c.b.a.a.s videoOptions = new d.c.b.a.a.s(videoOptionsBuilder, null);
            d.c.b.a.a.u.d_2.a nativeOptionsBuilder = new d.c.b.a.a.u.d_2.a();
            nativeOptionsBuilder.e = videoOptions;
            d.c.b.a.a.u.d_2 nativeOptions = nativeOptionsBuilder.a();
            AppCompatActivity context = this.activity;
            String unitId = this.adUnitId;
            Preconditions.checkNotNull(context, "context cannot be null");
            cl2 clientApi = kl2.j.b;
            za adapterCreator = new za();
            yl2 loaderBuilder = (yl2) new hl2(clientApi, context, unitId, adapterCreator).b(context, false);
            d.c.b.a.a.u.k.a loadedListener = this::onNativeAdLoaded;
            // Each registration failure is only logged, and construction goes on.
            try {
                loaderBuilder.t6(new o5(loadedListener));
            } catch (RemoteException e) {
                z.Q2("Failed to add google native ad listener", e);
            }
            RetryAdListener retryListener = new RetryAdListener(this);
            try {
                loaderBuilder.V0(new jk2(retryListener));
            } catch (RemoteException e) {
                z.Q2("Failed to set AdListener.", e);
            }
            try {
                loaderBuilder.k4(new t2(nativeOptions));
            } catch (RemoteException e) {
                z.Q2("Failed to specify native ad options", e);
            }
            try {
                loader = new d_2(context, loaderBuilder.j5());
            } catch (RemoteException e) {
                z.M2("Failed to build AdLoader.", e);
            }
            this.adLoader = loader;
            loadAd();
        }
        // Final, so it is assigned after the branch to cover both paths.
        this.showOnDismiss = showOnDismiss;
    }

    /**
     * Clears the field after destroying, so the same ad is not shown or destroyed twice.
     */
    public final void destroyNativeAd() {
        d.c.b.a.a.u.k nativeAd = this.nativeAd;
        if (nativeAd != null) {
            d5 nativeAdImpl = (d5) nativeAd;
            try {
                nativeAdImpl.a.destroy();
            } catch (RemoteException e) {
                z.M2("", e);
            }
            this.nativeAd = null;
        }
    }

    /**
     * The ad is kept only when the loader reports no load in progress. adRequested is then cleared
     * so a later failure can retry again.
     */
    public void onNativeAdLoaded(d.c.b.a.a.u.k nativeAd) {
        boolean loading;
        try {
            loading = adLoader.b.A();
        } catch (RemoteException e) {
            z.Q2("Failed to check if ad is loading.", e);
            loading = false;
        }
        if (!loading) {
            adRequested = false;
            this.nativeAd = nativeAd;
        }
    }

    /**
     * Every call sends a new request through the loader built in the constructor.
     */
    public final void loadAd() {
        wn2 requestBuilder = new wn2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        xn2 adRequest = new xn2(requestBuilder);
        d_2 adLoader = this.adLoader;
        try {
            adLoader.b.C1(qk2.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            z.M2("Failed to load ad.", e);
        }
    }

    /**
     * Releases the ad before the exit callback runs.
     */
    public void exitApp() {
        destroyNativeAd();
        callback.onExit();
    }

    @SuppressWarnings("WeakerAccess")
    public void dismissAndExit(AlertDialog dialog, View view) {
        // Releases the ad and closes the dialog before the exit callback runs.
        destroyNativeAd();
        dialog.dismiss();
        callback.onExit();
    }

    /**
     * Persisted at once; it affects the next showExitDialog and the next construction.
     */
    public void onNeverShowChanged(CompoundButton button, boolean isChecked) {
        u.c(activity)
                .edit()
                .putBoolean("never_show_exit_dialog", isChecked)
                .apply();
    }
}

package app.rating;

import android.os.RemoteException;

import c.x.z;

import d.c.b.a.a.c_2;
import d.c.b.a.a.d_2;
import d.c.b.a.a.m;

public class RetryAdListener extends c_2 {

    public final ExitDialogHelper owner;

    /**
     * Allows at most one retry until a load succeeds; onNativeAdLoaded clears adRequested.
     */
    @Override
    public void t(m error) {
        d_2 adLoader = owner.adLoader;
        boolean loading;
        try {
            loading = adLoader.b.A();
        } catch (RemoteException e) {
            z.Q2("Failed to check if ad is loading.", e);
            // A failed remote check counts as not loading, which still allows the retry.
            loading = false;
        }
        // Retry once after a failed load
        if (!loading) {
            if (!owner.adRequested) {
                owner.adRequested = true;
                owner.loadAd();
            }
        }
    }

    public RetryAdListener(ExitDialogHelper owner) {
        this.owner = owner;
    }
}

package app.rating;

import android.content.Context;

import d.c.b.a.a.c_2;
import d.c.b.a.a.e_2;
import d.c.b.a.a.l;
import d.c.b.a.a.m;

@SuppressWarnings({"unused", "WeakerAccess"})
public class InterstitialAd {

    /**
     * Interstitial Listener
     */
    public interface InterstitialListener {

        void onAdLoaded();

        void onAdFailed(int errorCode);

        void onAdClosed();
    }

    public l loader;
    public Context context;
    public boolean enabled = true;
    public InterstitialListener listener = null;
    public int attempts = 0;
    public long lastShownTime = 0;

    public InterstitialAd(Context context, String unitId) {
        this.context = context;
        loader = new l(context);
        loader.d(unitId);
    }

    // Each call replaces the loader's listener and sends a new request. Does nothing when enabled
    // is false.
    public void show() {
        if (enabled) {
            e_2.a builder = new e_2.a();
            e_2 adRequest = new e_2(builder);

            c_2 adListener = new c_2() {

                @Override
                public void C() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void q() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // Request the next ad as soon as this one is closed
                    loader.b(new e_2(new e_2.a()));
                }

                @Override
                public void t(m error) {
                    if (listener != null) {
                        listener.onAdFailed(error.a);
                    }
                }
            };

            // The listener is registered before the request, so callbacks from this request reach
            // it.
            loader.c(adListener);
            loader.b(adRequest);
        }
    }
}

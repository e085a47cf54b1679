/*
 * Wraps the SDK interstitial ad. The constructor creates it with a unit id, and load sets a
 * listener and then requests an ad, but only while enabled is true. Load results and closing are
 * forwarded to listener when it is set.
 */
package app.rating;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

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

    public com.google.android.gms.ads.InterstitialAd loader;
    public Context context;
    public boolean enabled = true;
    public InterstitialListener listener = null;
    public int attempts = 0;
    public long lastShownTime = 0;

    public InterstitialAd(Context context, String unitId) {
        this.context = context;
        loader = new com.google.android.gms.ads.InterstitialAd(context);
        loader.setAdUnitId(unitId);
    }

    public void load() {
        if (enabled) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);

            // Built on each load call. listener is read at callback time, so it may be set or
            // changed after load.
            AdListener adListener = new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    // Request the next ad as soon as this one is closed
                    loader.loadAd(new AdRequest(new AdRequest.Builder()));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    if (listener != null) {
                        listener.onAdFailed(error.getCode());
                    }
                }
            };

            loader.setAdListener(adListener);
            loader.loadAd(adRequest);
        }
    }
}

/*
 * Puts an adaptive anchored banner into a container and loads it, showing the view on success and
 * hiding it on failure. The constructor attaches a visible AdView. loadBanner must run after it:
 * it computes the size from the current display width, then sets the size, the listener and the
 * request, in that order, before loading. Results are forwarded to bannerListener if one is set.
 */
package app.rating;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdLoader {

    public interface BannerListener {

        void onAdLoaded();

        void onAdFailed(int errorCode);
    }

    public Activity activity;

    public AdView adView;
    public boolean disabled = false;
    public BannerListener bannerListener;

    public BannerAdLoader(@NonNull Activity activity, @NonNull FrameLayout adContainer) {
        this.activity = activity;
        adView = new AdView(activity);
        if (!disabled) {
            adContainer.addView(adView);
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void loadBanner()
    {
        if (!disabled) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(requestBuilder);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to density-independent width. For example, 1080 px at density 2.625
            // gives 411.43, cast to 411 dp, the width the adaptive size is computed for.
            int adWidth = (int) (widthPixels / density);

            // Get Ad size
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);

            // The listener is set before loadAd so the first result is not missed. bannerListener
            // is read when the callback fires, so it may be assigned after loadBanner.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    if (bannerListener != null) bannerListener.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    adView.setVisibility(View.GONE);
                    if (bannerListener != null) bannerListener.onAdFailed(error.getCode());
                }
            });

            adView.loadAd(adRequest);
        }
    }
}

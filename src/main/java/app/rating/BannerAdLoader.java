package app.rating;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import d.c.b.a.a.c_2;
import d.c.b.a.a.e_2;
import d.c.b.a.a.f_2;
import d.c.b.a.a.h;
import d.c.b.a.a.m;

public class BannerAdLoader {

    public interface BannerListener {

        void onAdLoaded();

        void onAdFailed(int errorCode);
    }

    public Activity activity;

    public h adView;
    public boolean disabled = false;
    public BannerListener bannerListener;

    /**
     * Adds the banner view to the container right away; no request is made until loadBanner is
     * called.
     */
    public BannerAdLoader(@NonNull Activity activity, @NonNull FrameLayout adContainer) {
        this.activity = activity;
        adView = new h(activity);
        if (!disabled) {
            adContainer.addView(adView);
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void loadBanner()
    {
        if (!disabled) {
            e_2.a requestBuilder = new e_2.a();
            e_2 adRequest = new e_2(requestBuilder);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in density-independent pixels, truncated; a 1080 px wide display at density
            // 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);

            // Get Ad size
            f_2 adSize = f_2.a(activity, adWidth);
            adView.setAdSize(adSize);

            // On load the banner is shown; on failure it is set to GONE so it takes no space. The
            // listener is optional in both cases.
            adView.setAdListener(new c_2() {
                @Override
                public void C() {
                    adView.setVisibility(View.VISIBLE);
                    if (bannerListener != null) bannerListener.onAdLoaded();
                }

                @Override
                public void t(m error) {
                    adView.setVisibility(View.GONE);
                    if (bannerListener != null) bannerListener.onAdFailed(error.a);
                }
            });

            adView.a(adRequest);
        }
    }
}

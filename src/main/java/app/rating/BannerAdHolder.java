package app.rating;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import d.c.b.a.a.f_2;
import d.c.b.a.a.h;

/**
 * Banner Ad Holder
 */
public class BannerAdHolder {

    /**
     * Banner Holder Listener
     */
    @SuppressWarnings("WeakerAccess")
    public interface BannerHolderListener {

        void onAdLoaded();

        void onAdFailed(int errorCode);
    }

    public h adView = null;
    public BannerHolderListener listener;
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public boolean disabled = false;

    public BannerAdHolder(Context context, FrameLayout parent, boolean largeAd)
    {
        adView = new h(context);
        // largeAd picks f_2.k, otherwise f_2.g; the size is set before the view is attached.
        adView.setAdSize(largeAd ? f_2.k : f_2.g);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        // Full width with wrapped height, centred so a narrower banner sits in the middle.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(layoutParams);

        if (!disabled)
        {
            parent.addView(adView);
            // Starts hidden; BannerEventListener makes it visible once an ad loads.
            adView.setVisibility(View.GONE);
        }
    }
}

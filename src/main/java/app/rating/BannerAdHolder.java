/*
 * Creates an ad banner view sized as a standard or large banner, lays it out full-width and
 * centred horizontally in a given FrameLayout, and attaches it hidden. BannerHolderListener is the
 * callback that BannerEventListener reports load results to; no load is started here.
 */
package app.rating;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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

    /**
     * Read by BannerEventListener, which expects it to be non-null.
     */
    public AdView adView = null;
    public BannerHolderListener listener;
    @SuppressWarnings({"WeakerAccess", "CanBeFinal"})
    public boolean disabled = false;

    public BannerAdHolder(Context context, FrameLayout parent, boolean largeAd)
    {
        adView = new AdView(context);
        // largeAd picks AdSize.LARGE_BANNER, otherwise AdSize.BANNER; the size is set before the
        // view is attached.
        adView.setAdSize(largeAd ? AdSize.LARGE_BANNER : AdSize.BANNER);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(layoutParams);

        if (!disabled)
        {
            parent.addView(adView);
            // Attached as GONE; BannerEventListener's onAdLoaded makes it visible, so a banner
            // that never loads takes no space.
            adView.setVisibility(View.GONE);
        }
    }
}

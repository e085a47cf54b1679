// Stand-in for the Google Mobile Ads SDK's AdView (no network): a load answers on the main thread
// with "no fill" (error 3), unless a test set MobileAdsSettings.fill, which shows a placeholder
// reading "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.MobileAdsSettings;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        // This can be called again here, while the SDK throws IllegalStateException if the ad size
        // is set a second time.
        this.adSize = size;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener set at answer time hears the result. */
    public void loadAd(AdRequest request) {
        // The request is ignored, and nothing checks that the size and unit id are set, while the
        // SDK throws IllegalStateException if either is missing.
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        AdListener listener = this.listener;
        if (MobileAdsSettings.fill) {
            showPlaceholder();
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(3));
        }
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adSize != null) {
            height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    adSize.height, getResources().getDisplayMetrics()));
        }
        addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}

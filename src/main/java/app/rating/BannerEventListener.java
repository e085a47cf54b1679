/*
 * Ad listener for a BannerAdHolder: on load it reveals the holder's banner and tells the holder's
 * listener; on failure it only forwards the error code and does not change visibility.
 */
package app.rating;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerEventListener extends AdListener {

    public final BannerAdHolder holder;

    public BannerEventListener(BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        holder.adView.setVisibility(View.VISIBLE);
        if (holder.listener != null) holder.listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (holder.listener != null) holder.listener.onAdFailed(error.getCode());
    }
}

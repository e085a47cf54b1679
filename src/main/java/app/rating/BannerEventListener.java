package app.rating;

import android.view.View;

import d.c.b.a.a.c_2;
import d.c.b.a.a.m;

/**
 * Forwards load results to the holder's listener. A load also makes the holder's banner visible; a
 * failure leaves visibility unchanged.
 */
public class BannerEventListener extends c_2 {

    public final BannerAdHolder holder;

    public BannerEventListener(BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void C() {
        holder.adView.setVisibility(View.VISIBLE);
        if (holder.listener != null) holder.listener.onAdLoaded();
    }

    @Override
    public void t(m error) {
        if (holder.listener != null) holder.listener.onAdFailed(error.a);
    }
}

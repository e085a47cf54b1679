/*
 * Bottom-sheet fragment that fills a native ad layout from an already loaded ad and offers an exit
 * button. onCreateView inflates the layout. onViewCreated binds each asset view to the ad view,
 * fills in the text, icon, rating and advertiser, and then registers the ad with setNativeAd.
 * Pressing exit dismisses the sheet and then runs exitCallback, which NativeRateDialog sets to
 * ExitDialogHelper.exitApp.
 */
package app.rating;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import app.res.R;

/**
 * Bottom-sheet exit dialog. nativeAd must be set before onViewCreated runs, because it reads it without a null
 * check.
 */
public class ExitAppDialog extends BottomSheetDialogFragment {

    public UnifiedNativeAd nativeAd;
    public ExitDialogHelper.ExitCallback exitCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.lib_core_dialog_exit_app_bottom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must contain a UnifiedNativeAdView with id ad_view; all the asset lookups
        // below search inside it.
        UnifiedNativeAdView adView = view.findViewById(R.id.ad_view);

        UnifiedNativeAd nativeAd = this.nativeAd;
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        TextView bodyView = (TextView) adView.getBodyView();
        UnifiedNativeAdImpl nativeAdImpl = (UnifiedNativeAdImpl) nativeAd;
        String body;
        // The body is read straight from the ad's remote object. If that call fails, the error is
        // logged and the body view gets null text, which a TextView shows as empty.
        try {
            body = nativeAdImpl.remote.getBody();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            body = null;
        }
        bodyView.setText(body);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAdImage icon = nativeAdImpl.icon;
        // Without an icon the view is GONE, so it takes no space.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The star rating takes the slot first; the advertiser is filled in only when there is no
        // rating. When both are missing the advertiser view is INVISIBLE rather than GONE, so its
        // space stays reserved. With a rating, the advertiser view is left as the layout defines
        // it.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
        // dismiss runs before the callback; with no callback set, the click does nothing more. The
        // callback given by NativeRateDialog destroys nativeAd, so nativeAd must not be used after
        // it.
        view.findViewById(R.id.btn_exit_app).setOnClickListener((v) -> {
            dismiss();
            ExitDialogHelper.ExitCallback exitCallback = this.exitCallback;
            if (exitCallback != null) {
                exitCallback.onExit();
            }
        });
    }
}

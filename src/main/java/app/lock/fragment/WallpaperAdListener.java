package app.lock.fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class WallpaperAdListener extends AdListener {

  public final ChangeWallpaperFragment fragment;

  public WallpaperAdListener(ChangeWallpaperFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each onAdClosed callback issues a new request built the same way as the first one.
   */
  @Override
  public void onAdClosed() {
    fragment.interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
  }
}

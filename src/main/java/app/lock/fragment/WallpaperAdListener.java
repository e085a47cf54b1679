package app.lock.fragment;

import d.c.b.a.a.c_2;
import d.c.b.a.a.e_2;

public class WallpaperAdListener extends c_2 {

  public final ChangeWallpaperFragment fragment;

  public WallpaperAdListener(ChangeWallpaperFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each q callback issues a new request built the same way as the first one.
   */
  @Override
  public void q() {
    fragment.interstitialAd.b(new e_2(new e_2.a()));
  }
}

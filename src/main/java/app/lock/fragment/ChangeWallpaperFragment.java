/*
 * Shows the theme choices in a two-column grid and stores the tapped position in preferences under
 * "style_theme". On view creation it also starts loading a full-screen interstitial ad. Its
 * WallpaperAdListener requests a fresh ad through this fragment's interstitialAd field each time
 * an ad is closed.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanviza.applockv2.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.databinding.WallListBaseBinding;
import app.lock.indicator.SpaceItemDecoration;
import app.prefs.PreferenceStore;
import app.ui.adapter.ThemeAdapter;

public class ChangeWallpaperFragment extends BaseFragment implements View.OnClickListener,
        ThemeAdapter.OnThemeSelectedListener {

  /**
   * Assigned in onViewCreated and null until the view has been created.
   */
  public ThemeAdapter adapter;

  public InterstitialAd interstitialAd;
  public WallListBaseBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_wallpaper_layout, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    binding.toolbar.setNavigationOnClickListener(this::navigateBack);
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(getString(R.string.ad_mod_full));
    interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
    // The listener reloads through the interstitialAd field, which is assigned above before any ad
    // can be shown or closed.
    interstitialAd.setAdListener(new WallpaperAdListener(this));

    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(context,
            R.dimen._2sdp);
    ThemeAdapter adapter = new ThemeAdapter(context);
    // Theme picks in the grid are reported back to this fragment through the adapter's listener
    // field.
    adapter.listener = this;
    this.adapter = adapter;
    binding.listWall.setAdapter(adapter);
    binding.listWall.setLayoutManager(new GridLayoutManager(context, 2));
    binding.listWall.addItemDecoration(spaceItemDecoration);
  }

  @Override
  public void setupListeners() {

  }

  public void navigateBack(View view) {
    if (getParentFragmentManager() != null) {
      getParentFragmentManager().popBackStack();
    }
  }

  @Override
  public void onClick(View v) {
      // The tag must hold an Integer position. A view with no tag makes the unboxing throw
      // NullPointerException.
      int selectedPosition = (int) v.getTag();
      PreferenceStore.getInstance().prefs.edit().putInt("style_theme", selectedPosition).apply();
  }
}

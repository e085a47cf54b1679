/*
 * Main screen with a navigation drawer, a toolbar and a tab pager fed by HomePagerAdapter.
 * setupListeners starts the lock service, wires the drawer entries and the search menu, and
 * registers this fragment as the AppContext listener. onClick turns drawer taps into share, email,
 * store or wallpaper-screen actions. refreshItems reloads the lock flags of the selected tab's
 * PrivacyFragment from preferences and redraws its list.
 */
package app.lock.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.service.AppLockServicePreLoLiPop;

import app.databinding.DrawerTabsBinding;
import app.event.AppContext;
import app.event.AppContextListener;
import app.prefs.PreferenceStore;
import app.text.StringHelper;
import app.ui.adapter.HomePagerAdapter;
import app.util.Utils;

public class HomeFragment extends BaseFragment implements AppContextListener, View.OnClickListener {

    public DrawerTabsBinding binding;
    public HomePagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupListeners() {
        Intent serviceIntent;
        // Below Lollipop the PreLoLiPop service class is started. From O on, the service is
        // started with startForegroundService because background service starts are restricted
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            serviceIntent = new Intent(context, AppLockServicePreLoLiPop.class);
            serviceIntent.setAction("action_start_notifi");
            context.startService(serviceIntent);
        } else {
            serviceIntent = new Intent(context, AppLockService.class);
            serviceIntent.setAction("action_start_notifi");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }

        // The navigation icon opens the drawer. Closing it right afterwards makes the screen start
        // with the drawer shut.
        binding.toolbar.setNavigationOnClickListener(view -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        binding.toolbar.inflateMenu(R.menu.menu_home);
        binding.toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        binding.navigation.findViewById(R.id.change_wallpaper).setOnClickListener(this);
        binding.navigation.findViewById(R.id.share_btn).setOnClickListener(this);
        binding.navigation.findViewById(R.id.feedback_btn).setOnClickListener(this);
        binding.navigation.findViewById(R.id.rate_btn).setOnClickListener(this);

        // If the package lookup fails, the label falls back to version 1.0.
        String version;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }
        ((TextView) binding.navigation.findViewById(R.id.version_text)).setText(getString(R.string.version) + ": " + version);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The
        // offscreen limit of 2 keeps up to two pages on each side of it alive instead of
        // destroying them.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, context);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);

        // Registering here replaces whatever listener AppContext held before.
        AppContext.getInstance().listener = this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shares the app name and a store link built from this package name through a chooser.
            // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an activity.
            case R.id.share_btn: {
                String appName = getString(R.string.app_name);
                Intent shareIntent = new Intent();
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        appName + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
                shareIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
                break;
            }
            case R.id.feedback_btn: {
                String appName = getString(R.string.app_name);
                // A mailto SENDTO intent limits the chooser to email apps. The subject is the app
                // name followed by the feedback label.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "feedback@app.example", null));
                feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT,
                        appName + ": " + context.getString(R.string.feedback));
                context.startActivity(Intent.createChooser(feedbackIntent, context.getString(R.string.feedback)));
                break;
            }
            case R.id.rate_btn:
                // Tries the market scheme first. When no activity handles it,
                // ActivityNotFoundException falls back to the same details page over HTTP.
                Uri uri = Uri.parse(StringHelper.newBuilder("market://details?id=")
                        .append(requireContext().getPackageName()).toString());
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store screen off the back stack once it is left.
                // MULTIPLE_TASK with NEW_DOCUMENT opens it in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(StringHelper.newBuilder("http://play.google.com/store/apps/details?id=")
                                    .append(requireContext().getPackageName()).toString())));
                }
                break;
            case R.id.change_wallpaper:
                ChangeWallpaperFragment changeWallpaperFragment = new ChangeWallpaperFragment();
                // The wallpaper screen replaces whatever root_view shows, and the interstitial is
                // requested after the switch.
                replaceFragment(R.id.root_view, changeWallpaperFragment, false);
                Utils.showInterstitial();
        }
    }

    /**
     * The selected tab position is used as the adapter index. Only a PrivacyFragment at that index
     * is refreshed; any other page is left as it is.
     */
    public void refreshItems() {
        int i = binding.tabLayout.getSelectedTabPosition();
        Fragment f = pagerAdapter.getItem(i);
        if (f instanceof PrivacyFragment) {
            PrivacyFragment fragment = (PrivacyFragment) f;
            Log.d("xxxx", "onUpdate");
            // allApps is rebuilt as a copy of visibleApps. Then each visible item's locked flag is
            // read from preferences keyed by its package name, defaulting to false. Example: with
            // two visible apps where only the first has a true preference, the first ends up
            // locked and the second unlocked.
            fragment.allApps.clear();
            fragment.allApps.addAll(fragment.visibleApps);
            for (int j = 0; j < fragment.visibleApps.size(); ++j) {
                fragment.visibleApps.get(j).locked = PreferenceStore.getInstance().getBoolean(fragment.visibleApps.get(j).packageName, false);
            }

            // The whole list is redrawn because any number of flags may have changed.
            fragment.adapter.notifyDataSetChanged();
        }

    }
}

/*
 * Applies lock toggles from AppListFragment's rows. When permissions are missing, it parks the
 * tapped app in PrivacyFragment.selectedEntry and opens the permission dialog. Otherwise it sets
 * the app's locked flag, stores it by package and refreshes both this list and the shared
 * listener.
 */
package app.lock.fragment;

import android.os.Build;

import app.event.AppContext;
import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class SearchAdvanceToggleListener implements  AppListAdapter.AppListener {
    public final AppListFragment owner;

    public SearchAdvanceToggleListener(AppListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onSectionClick(int position) {
    }

    /**
     * Besides usage-stats permission, this variant also requires overlay permission before any
     * lock state changes.
     */
    @Override
    public void onLockChanged(AppInfo app, boolean locked) {
        // Below API 21 no permission is checked, and the change always applies at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (!owner.hasUsageStatsPermission() || AppListFragment.needsOverlayPermission(owner))) {
            PrivacyFragment.selectedEntry = app;
            AppListFragment.showPermissionDialog(owner);
        } else {
            // app must be in allApps; the same index is applied to visibleApps.
            int index = owner.allApps.indexOf(app);
            owner.allApps.get(index).locked = locked;
            if (owner.visibleApps != null) owner.visibleApps.get(index).locked = locked;
            PreferenceStore.getInstance().putBoolean(app.packageName, locked);
            owner.adapter.notifyDataSetChanged();
            // This comes after the preference write, so a refresh that reads the store sees the
            // new value.
            AppContext.getInstance().listener.refreshItems();
        }
    }
}

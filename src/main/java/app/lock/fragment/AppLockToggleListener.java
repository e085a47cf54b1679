/*
 * Reacts to a lock switch in AppListFragment's list. On Lollipop and later without usage-stats
 * access it only opens the permission dialog and changes nothing. Otherwise it updates the app's
 * locked flag in allApps and visibleApps, stores it, and refreshes the adapter and the shared
 * AppContext listener.
 */
package app.lock.fragment;

import android.os.Build;

import app.event.AppContext;
import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class AppLockToggleListener implements AppListAdapter.AppListener {
    public final AppListFragment owner;

    public AppLockToggleListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSectionClick(int position) {
    }

    @Override
    public void onLockChanged(AppInfo app, boolean locked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !owner.hasUsageStatsPermission()) {
            AppListFragment.showPermissionDialog(owner);
        } else {
            // The index found in allApps is reused for visibleApps, so both lists must hold the
            // same apps in the same order.
            int index = owner.allApps.indexOf(app);

            owner.allApps.get(index).locked = locked;
            if (owner.visibleApps != null)
                owner.visibleApps.get(index).locked = locked;
            // Persisted under the app's package name.
            PreferenceStore.getInstance().putBoolean(app.packageName, locked);

            owner.adapter.notifyDataSetChanged();
            AppContext.getInstance().listener.refreshItems();
        }
    }
}

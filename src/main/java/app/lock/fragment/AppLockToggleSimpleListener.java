/*
 * Handles a lock switch from AppListFragment's adapter. Without usage-stats access on Lollipop or
 * later it shows the permission dialog. Otherwise it sets locked on the entry in allApps and, at
 * the same index, in visibleApps, stores the flag keyed by package name, then refreshes the
 * adapter and the AppContext listener.
 */
package app.lock.fragment;

import android.os.Build;

import app.event.AppContext;
import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class AppLockToggleSimpleListener implements AppListAdapter.AppListener{
    public final AppListFragment owner;

    public AppLockToggleSimpleListener(AppListFragment owner) {
        this.owner = owner;
    }

    /**
     * Clicks on sections are ignored.
     */
    @Override
    public void onSectionClick(int position) {
    }

    @Override
    public void onLockChanged(AppInfo app, boolean locked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !owner.hasUsageStatsPermission()) {
            AppListFragment.showPermissionDialog(owner);
        } else {
            int index = owner.allApps.indexOf(app);
            owner.allApps.get(index).locked = locked;
            if (owner.visibleApps != null) owner.visibleApps.get(index).locked = locked;
            PreferenceStore.getInstance().putBoolean(app.packageName, locked);
            owner.adapter.notifyDataSetChanged();
            AppContext.getInstance().listener.refreshItems();
        }
    }
}

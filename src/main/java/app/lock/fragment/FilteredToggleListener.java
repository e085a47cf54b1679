/*
 * Applies lock toggles coming from an AppListFragment list. On Lollipop and later, a missing usage
 * access permission opens the permission dialog and drops the toggle. Otherwise the flag is set on
 * the matching entries and saved in PreferenceStore under the package name. Both the adapter and
 * the AppContext listener are then told to refresh.
 */
package app.lock.fragment;

import android.os.Build;

import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

import app.event.AppContext;

public class FilteredToggleListener implements AppListAdapter.AppListener {

    public final AppListFragment fragment;


    public FilteredToggleListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLockChanged(AppInfo app, boolean locked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!fragment.hasUsageStatsPermission()) {
                AppListFragment.showPermissionDialog(fragment);
                return;
            }
        }

        int index = fragment.allApps.indexOf(app);
        fragment.allApps.get(index).locked = locked;
        if (fragment.visibleApps != null)
            fragment.visibleApps.get(index).locked = locked;

        PreferenceStore.getInstance().putBoolean(app.packageName, locked);

        fragment.adapter.notifyDataSetChanged();
        AppContext.getInstance().listener.refreshItems();
    }

    @Override
    public void onSectionClick(int position) {

    }
}

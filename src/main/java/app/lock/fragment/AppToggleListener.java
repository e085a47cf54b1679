/*
 * Handles lock switch changes for the group 2 section of AppListFragment. When usage access is
 * missing or overlay rights are needed, it stores the entry in PrivacyFragment.selectedEntry and
 * opens the permission dialogs, leaving onActivityResult to apply the change. Otherwise it sets
 * the state in allApps and visibleApps, saves it under the package name and refreshes the list.
 */
package app.lock.fragment;

import android.os.Build;

import app.event.AppContext;
import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class AppToggleListener implements AppListAdapter.AppListener {
    public final AppListFragment fragment;

    public AppToggleListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLockChanged(AppInfo entry, boolean locked) {
        int pos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!fragment.hasUsageStatsPermission() || AppListFragment.needsOverlayPermission(fragment)) {
                PrivacyFragment.selectedEntry = entry;
                AppListFragment.showPermissionDialog(fragment);
                return;
            }
        }
        // visibleApps mirrors allApps in order, so one position serves both.
        pos = fragment.allApps.indexOf(entry);
        fragment.allApps.get(pos).locked = locked;
        if (fragment.visibleApps != null) {
            fragment.visibleApps.get(pos).locked = locked;
        }
        PreferenceStore.getInstance().putBoolean(entry.packageName, locked);
        fragment.adapter.notifyDataSetChanged();
        AppContext.getInstance().listener.refreshItems();
    }

    @Override
    public void onSectionClick(int start) {
    }
}

/*
 * Lock toggle handler for AppListFragment. A change applies only when usage-stats access is
 * granted and overlay permission is not needed, or always below API 21. An applied change updates
 * the in-memory entries, writes the preference and redraws; a refused one only records the app and
 * shows the dialog.
 */
package app.lock.fragment;

import android.os.Build;

import app.event.AppContext;
import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class SearchSystemToggleListener implements  AppListAdapter.AppListener{
    public final AppListFragment owner;

    public SearchSystemToggleListener(AppListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onSectionClick(int position) {
    }

    /**
     * Identical to SearchAdvanceToggleListener: usage-stats and overlay permission are both
     * required from API 21.
     */
    @Override
    public void onLockChanged(AppInfo app, boolean locked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (!owner.hasUsageStatsPermission() || AppListFragment.needsOverlayPermission(owner))) {
            PrivacyFragment.selectedEntry = app;
            AppListFragment.showPermissionDialog(owner);
            return;
        } else {
            // app must be in allApps; the same index is applied to visibleApps, and the choice is
            // persisted under packageName.
            int index = owner.allApps.indexOf(app);
            owner.allApps.get(index).locked = locked;
            if (owner.visibleApps != null) owner.visibleApps.get(index).locked = locked;
            PreferenceStore.getInstance().putBoolean(app.packageName, locked);
            // The adapter is notified only after both lists and the store hold the new value.
            owner.adapter.notifyDataSetChanged();
            AppContext.getInstance().listener.refreshItems();
        }
    }
}

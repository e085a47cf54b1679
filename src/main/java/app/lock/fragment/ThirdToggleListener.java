/*
 * Handles lock toggles from the third-party section of PrivacyFragment. It first requires usage
 * access and overlay permission on Lollipop and later, then updates the shared entry,
 * PreferenceStore and the adapter.
 */
package app.lock.fragment;

import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class ThirdToggleListener implements AppListAdapter.AppListener {
    public final PrivacyFragment fragment;

    public ThirdToggleListener(PrivacyFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onLockChanged(AppInfo app, boolean value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (!fragment.hasUsageStatsPermission() || PrivacyFragment.needsOverlayPermission(fragment)) {
                PrivacyFragment.selectedEntry = app;
                PrivacyFragment.showPermissionDialog(fragment);
                return;
            }
        }

        // The entry is found by indexOf in allApps, and visibleApps shares its order, so the same
        // index updates both lists.
        int index = fragment.allApps.indexOf(app);
        fragment.allApps.get(index).locked = value;
        if (fragment.visibleApps != null)
            fragment.visibleApps.get(index).locked = value;
        PreferenceStore.getInstance().putBoolean(app.packageName, value);


        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionClick(int position) {

    }
}

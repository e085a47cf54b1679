/*
 * Handles lock toggles from the system-app section of PrivacyFragment. On Lollipop and later, a
 * missing usage access or overlay permission defers the toggle to the permission flow. Otherwise
 * the flag is set on the shared entry, persisted per package and redrawn through the adapter.
 */
package app.lock.fragment;

import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class SystemToggleListener implements AppListAdapter.AppListener {
    public final PrivacyFragment fragment;

    public SystemToggleListener(PrivacyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLockChanged(AppInfo app, boolean value) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The app is parked in selectedEntry so that, once usage access is granted,
            // PrivacyFragment.onActivityResult flips its lock flag instead of this method.
            if (!fragment.hasUsageStatsPermission() || PrivacyFragment.needsOverlayPermission(fragment)) {
                PrivacyFragment.selectedEntry = app;
                PrivacyFragment.showPermissionDialog(fragment);
                return;
            }
        }

        int index = fragment.allApps.indexOf(app);
        fragment.allApps.get(index).locked = value;
        if (fragment.visibleApps != null)
            fragment.visibleApps.get(index).locked = value;
        // The lock flag is stored per package name.
        PreferenceStore.getInstance().putBoolean(app.packageName, value);


        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionClick(int position) {

    }
}

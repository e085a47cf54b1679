/*
 * Handles lock toggles from the advanced section of PrivacyFragment. On Lollipop and later, a
 * missing usage access or overlay permission parks the tapped app in PrivacyFragment.selectedEntry
 * and opens the permission dialog without changing anything. Otherwise the new flag is written to
 * the shared list and PreferenceStore, and the adapter is redrawn.
 */
package app.lock.fragment;

import android.os.Build;

import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

public class AdvanceToggleListener implements AppListAdapter.AppListener {
    public final PrivacyFragment fragment;

    public AdvanceToggleListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLockChanged(AppInfo app, boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!fragment.hasUsageStatsPermission() || PrivacyFragment.needsOverlayPermission(fragment)) {
                PrivacyFragment.selectedEntry = app;
                PrivacyFragment.showPermissionDialog(fragment);
                return;
            }
        }

        // allApps and visibleApps are filled in the same order, so the index found in allApps also
        // addresses visibleApps.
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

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
        // Locking is refused until usage access and overlay permission are granted. The permission
        // dialog opens instead.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            if (!fragment.hasUsageStatsPermission() || PrivacyFragment.needsOverlayPermission(fragment)) {
                PrivacyFragment.showPermissionDialog(fragment);
                return;
            }
        }

        int index = fragment.allApps.indexOf(app);
        fragment.allApps.get(index).locked = value;
        if (fragment.visibleApps != null)
            fragment.visibleApps.get(index).locked = value;
        // appName holds the package name, so the lock flag is stored per package.
        PreferenceStore.getInstance().putBoolean2(app.appName, value);


        fragment.adapter.a_4.b();
    }

    @Override
    public void onSectionClick(int position) {

    }
}

/*
 * Loads every launchable app into three groups and shows them as sections of a searchable list
 * where each app can be marked locked. LoadAppsTask queries launcher activities off the main
 * thread, sorts them by display name and puts each into group 0, 1 or 2. Through addAppsToList it
 * then appends the groups in that order to allApps and visibleApps, and showApps splits any list
 * back into sections by sortOrder. Search text reaches AppListRefreshTask through the static
 * instance, which setupListeners sets before loading starts. Locking an app without usage access
 * or overlay rights goes through the permission dialogs, and onActivityResult applies the pending
 * change on return.
 */
package app.lock.fragment;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.service.AppLockService;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import app.databinding.SearchFragmentBinding;
import app.event.AppContext;
import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;
import app.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AppListFragment extends BaseFragment {
    /**
     * The three section lists built by the latest showApps call, one each for sortOrder 0, 1 and
     * 2.
     */
    public ArrayList<AppInfo> advancedApps;
    public ArrayList<AppInfo> systemApps;
    public ArrayList<AppInfo> thirdApps;
    /**
     * Groups filled during loading, keyed by sortOrder; emptied once addAppsToList has copied them
     * into allApps.
     */
    public HashMap<Integer, List<AppInfo>> appsByType;
    /**
     * Every loaded app, group 0 first, then 1, then 2, each alphabetical; search always filters
     * this full list, not the shown one.
     */
    public ArrayList<AppInfo> allApps;
    /**
     * Replaced by each showApps call; AppToggleListener and onActivityResult call
     * notifyDataSetChanged on it after a lock change.
     */
    public SectionedRecyclerViewAdapter adapter;
    /**
     * The query the list was last filtered by, or null while it shows every app.
     */
    public static String lastFilter;
    /**
     * The search screen whose list AppListRefreshTask filters.
     */
    public static AppListFragment instance;

    /**
     * Run with the query and the last filter: shows the loaded apps whose name holds the query,
     * ignoring case; an empty query shows them all again.
     */
    public static class AppListRefreshTask extends AsyncTask<String, Void, ArrayList<AppInfo>> {
        /**
         * Kept so onPostExecute can set lastFilter from the text that produced these results.
         */
        public String query;

        @Override
        protected ArrayList<AppInfo> doInBackground(String... params) {
            query = params[0];
            ArrayList<AppInfo> matches = new ArrayList<>();
            for (AppInfo appInfo : instance.allApps) {
                // Both sides are lowercased, so the query "CA" matches both "Camera" and
                // "Calendar"; an empty query is contained in every name, so all apps come back.
                if (appInfo.appName.toLowerCase().contains(query.toLowerCase())) {
                    matches.add(appInfo);
                }
            }
            return matches;
        }

        @Override
        protected void onPostExecute(ArrayList<AppInfo> matches) {
            // Runs on the main thread; an empty query resets lastFilter to null before the full
            // list is shown.
            lastFilter = query.isEmpty() ? null : query;
            instance.showApps(matches);
        }
    }

    /**
     * Fills allApps, visibleApps and packageManager from a background thread, so these fields are
     * only complete once onPostExecute has run.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Without an attached context nothing is loaded and allApps keeps its previous value,
            // which onPostExecute checks.
            if (context == null) return null;
            packageManager = context.getPackageManager();
            String launcherPackage = Utils.getLauncherPackage(context);
            String myPackage = context.getPackageName();
            appsByType = new HashMap<>();

            // All three groups exist before the loop, so the adds below always find their list.
            appsByType.put(0, new ArrayList<>());
            appsByType.put(1, new ArrayList<>());
            appsByType.put(2, new ArrayList<>());
            // Get list of apps
            allApps = new ArrayList<>();
            visibleApps = new ArrayList<AppInfo>();
            // Only activities in the launcher category are listed, so apps with no launcher entry
            // never appear.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> pkgAppsList =
                    packageManager.queryIntentActivities(mainIntent, 0);
            /*
             * order in alphabet
             * */
            Collections.sort(
                    pkgAppsList, new ResolveInfo.DisplayNameComparator(packageManager));

            for (ResolveInfo info : pkgAppsList) {
                AppInfo appInfo = new AppInfo();
                appInfo.appName = info.activityInfo.applicationInfo.loadLabel(packageManager).toString();
                appInfo.packageName = info.activityInfo.packageName;
                // This app and the one named package are skipped before an icon is loaded or any
                // group is touched.
                if (context != null
                        && (appInfo.packageName.equals(myPackage)
                        || appInfo.packageName.equals("com.google.android.googlequicksearchbox")))
                    continue;

                appInfo.icon = info.loadIcon(packageManager);
                // Packages equal to launcherPackage or the named store package go to group 0;
                // FLAG_SYSTEM apps go to group 1; all others go to group 2.
                if (appInfo.packageName.equals(launcherPackage) ||
                        appInfo.packageName.equals("com.android.vending")) {
                    appInfo.sortOrder = 0;
                    if (appsByType != null && appsByType.get(0) != null)
                        appsByType.get(0).add(appInfo);
                } else if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    appInfo.sortOrder = 1;
                    if (appsByType != null && appsByType.get(1) != null)
                        appsByType.get(1).add(appInfo);
                } else {
                    appInfo.sortOrder = 2;
                    if (appsByType != null && appsByType.get(2) != null)
                        appsByType.get(2).add(appInfo);
                }
                // The saved lock state is read under the package name, the same key
                // AppToggleListener and onActivityResult write.
                if (context != null)
                    appInfo.locked = PreferenceStore.getInstance().getBoolean(appInfo.packageName, false);

                // Get additional info
                try {
                    // A NameNotFoundException here only prints a stack trace; the app is already
                    // grouped, so it stays in the list.
                    PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.packageName, 0);

                    long setupTime = packageInfo.firstInstallTime;

                    if (packageManager != null) {
                        ApplicationInfo app = packageManager.getApplicationInfo(appInfo.packageName, 0);
                        File file = new File(app.publicSourceDir);
                        final long size = file.length();
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }


            // Appending groups 0, 1 and 2 in turn keeps allApps ordered by group and alphabetical
            // within each; startIndex 0 also copies every entry to visibleApps in the same order.
            addAppsToList(0, 0);
            addAppsToList(0, 1);
            addAppsToList(0, 2);
            // Clearing leaves the map empty but not null, so a later addAppsToList call finds no
            // group and adds nothing.
            appsByType.clear();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Nothing was loaded without a context.
            if (allApps == null) return;
            loaded = true;
            searchBinding.loadingView.setVisibility(View.GONE);
            showApps(allApps);
        }

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before doInBackground, so the loading view stays visible for
            // the whole query.
            loaded = false;

            searchBinding.loadingView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Shows the given apps in their sections.
     */
    public void showApps(ArrayList<AppInfo> apps) {
        // Sections are rebuilt from apps by sortOrder, keeping its order.
        advancedApps = filterByType(apps, 0);
        systemApps = filterByType(apps, 1);
        thirdApps = filterByType(apps, 2);

        // A new adapter is made on each call, so a group that is empty after filtering gets no
        // section; hasAdvanced, hasSystem and hasThird are only ever set to true here, never
        // cleared.
        adapter = new SectionedRecyclerViewAdapter();
        if (advancedApps.size() > 0) {
            hasAdvanced = true;
            // Group 0 and group 1 sections get SearchAdvanceToggleListener and
            // SearchSystemToggleListener; only group 2 uses AppToggleListener.
            AppListAdapter adv = new AppListAdapter(getString(R.string.advanced), advancedApps, context, new SearchAdvanceToggleListener(AppListFragment.this));
            adapter.addSection("advance", adv);
        }
        if (systemApps.size() > 0) {
            hasSystem = true;
            AppListAdapter sys = new AppListAdapter(getString(R.string.system_app), systemApps, context, new SearchSystemToggleListener(AppListFragment.this));
            adapter.addSection("system", sys);
        }
        if (thirdApps.size() > 0) {
            hasThird = true;
            AppListAdapter third = new AppListAdapter(getString(R.string.third_app), thirdApps, context, new AppToggleListener(AppListFragment.this));
            adapter.addSection("third", third);
        }
        // Without a context the adapter is built but not attached to the list.
        if (context != null) {
            searchBinding.appList.setLayoutManager(new LinearLayoutManager(context));
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.slide_right);


            searchBinding.appList.setLayoutAnimation(controller);
            searchBinding.appList.setAdapter(adapter);

        }
    }

    /**
     * Returns the entries with the given sortOrder in their input order; an empty input or no
     * match gives an empty list.
     */
    public final ArrayList<AppInfo> filterByType(ArrayList<AppInfo> appInfos, int sortOrder) {
        ArrayList<AppInfo> filteredList = new ArrayList<>();
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).sortOrder == sortOrder) {
                filteredList.add(appInfos.get(i));
            }
        }
        return filteredList;
    }

    public SearchFragmentBinding searchBinding;
    /**
     * Filled in step with allApps by addAppsToList, so a position found in allApps points at the
     * same entry here.
     */
    public ArrayList<AppInfo> visibleApps;
    /**
     * Set only by LoadAppsTask; until it runs, hasUsageStatsPermission returns false.
     */
    public PackageManager packageManager;
    /**
     * False from LoadAppsTask.onPreExecute until its onPostExecute has shown the list.
     */
    public boolean loaded;
    public boolean hasSystem;
    public boolean hasAdvanced;
    public boolean hasThird;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns from the usage access settings opened by onUsagePermitClicked.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (hasUsageStatsPermission()) {
                    AppLockService.isLocked = true;
                    if (PrivacyFragment.selectedEntry != null) {
                        // The pending change stored by AppToggleListener is applied by flipping
                        // the entry's current state and saving it under its package name.
                        PrivacyFragment.selectedEntry.locked = !PrivacyFragment.selectedEntry.locked;
                        PreferenceStore.getInstance().putBoolean(PrivacyFragment.selectedEntry.packageName, PrivacyFragment.selectedEntry.locked);
                        if (adapter != null && allApps != null) {
                            adapter.notifyDataSetChanged();
                            AppContext.getInstance().listener.refreshItems();
                        }
                    } else {
                        PrivacyFragment.selectedEntry = null;
                    }
                }
            }
        }
        // Request 257 returns from the overlay settings: while overlay rights are still missing
        // the overlay dialog shows again, otherwise the usage dialog follows, so overlay rights
        // are asked for first.
        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.M) && requestCode == 257) {
            if (!Settings.canDrawOverlays(context)) {
                showOverlayDialog();
            } else {
                showUsageDialog();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_layout, container, false);
        return searchBinding.getRoot();
    }

    @Override
    public void setupListeners() {
        // Must be set before any search runs, since AppListRefreshTask reads the list through it.
        instance = this;
        new LoadAppsTask().execute();
        searchBinding.toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        searchBinding.searchView.setQueryHint(getString(R.string.search));
        searchBinding.searchView.setMaxWidth(Integer.MAX_VALUE);
        searchBinding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * Appends the group for sortOrder to allApps, and to visibleApps too when startIndex is 0;
     * returns without change if allApps, the map or the group is null.
     */
    public void addAppsToList(int startIndex, int sortOrder) {

        if (allApps == null || appsByType == null) return;
        List<AppInfo> appInfos = appsByType.get(sortOrder);
        if (appInfos == null) return;
        if (sortOrder == 1) {
            // For group 1, the number of system apps is saved under the "index" preference.
            PreferenceStore.getInstance().prefs.edit().putInt("index", appInfos.size()).apply();

        }
        for (int i = 0; i < appInfos.size(); i++) {
            AppInfo ai = appInfos.get(i);
            // firstInGroup is true only for the first entry of each group; a group of three gets
            // true, false, false.
            ai.firstInGroup = i == 0;
            String name = sortOrder == 0 ? getString(R.string.advanced) : sortOrder == 1 ? getString(R.string.system_app) : getString(R.string.third_app);
            allApps.add(ai);
            if (startIndex == 0) {
                visibleApps.add(ai);
            }
        }
    }


    /**
     * On API 23+ with overlay rights missing shows the overlay dialog; otherwise shows the usage
     * dialog on API 21+, and nothing below that.
     */
    public static void showPermissionDialog(AppListFragment fragment) {
        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.M) && !Settings.canDrawOverlays(fragment.context)) {
            fragment.showOverlayDialog();
        } else if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.M) && Settings.canDrawOverlays(fragment.context)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.showUsageDialog();
        }

    }

    /**
     * True only on API 23 or later when overlay rights are not granted; older versions never need
     * them.
     */
    public static boolean needsOverlayPermission(AppListFragment fragment) {
       return !(Build.VERSION.SDK_INT >= (Build.VERSION_CODES.M) && Settings.canDrawOverlays(fragment.context) || Build.VERSION.SDK_INT < (Build.VERSION_CODES.M));

    }

    public void onNavigationClicked(View view) {
        if (getParentFragmentManager() != null)
            getParentFragmentManager().popBackStack();
    }

    public void onOverlayPermitClicked(BottomSheetDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();

        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.M)) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                // Request code 257 sends the return to the overlay branch of onActivityResult;
                // nothing opens if rights are already granted.
                startActivityForResult(intent, 257);
            }
        }
    }

    public void onUsagePermitClicked(BottomSheetDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
        // Request code 1 sends the return to the usage access branch of onActivityResult.
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
    }

    public final void showOverlayDialog() {
        BottomSheetDialog permissionDialog = new BottomSheetDialog(context, 0);
        permissionDialog.setContentView(R.layout.dilog_prermit_draw_over_layout);
        ImageView closeIcon = permissionDialog.findViewById(R.id.close_btn);
        if (closeIcon != null)
            closeIcon.setOnClickListener(i -> permissionDialog.dismiss());

        Button permit = permissionDialog.findViewById(R.id.permit_btn);
        if (permit != null)
            permit.setOnClickListener(i -> onOverlayPermitClicked(permissionDialog, i));

        // Not cancelable, so back and outside touches leave it open; only the close icon or the
        // permit button dismisses it.
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    public final void showUsageDialog() {
        BottomSheetDialog permissionDialog = new BottomSheetDialog(context, 0);
        permissionDialog.setContentView(R.layout.dilog_prermit_use_bottom_layout);
        ImageView closeIcon = permissionDialog.findViewById(R.id.close_btn);
        if (closeIcon != null)
            closeIcon.setOnClickListener(i -> permissionDialog.dismiss());

        Button permit = permissionDialog.findViewById(R.id.permit_btn);
        if (permit != null)
            permit.setOnClickListener(i -> onUsagePermitClicked(permissionDialog, i));

        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    // Checks whether usage access has been granted to this app.
    public boolean hasUsageStatsPermission() {
        try {
            if (packageManager != null) {
                ApplicationInfo info = null;
                int mode = 0;

                // The op is checked for this app's own uid and package.
                info = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // If no AppOpsManager is returned the mode stays 0, the value of MODE_ALLOWED, so
                // the check passes.
                mode = (appOpsManager != null) ? appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName) : 0;

                return (mode == AppOpsManager.MODE_ALLOWED);
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}

/*
 * Lists launchable apps in three sections and lets the user lock each one. setupListeners starts
 * AppLoadTask, which in the background queries launcher activities, sorts them by label, buckets
 * them into advanced (launcher and Play Store), system and third-party groups, and reads each lock
 * flag from PreferenceStore. Its onPostExecute splits the merged list back into section adapters
 * wired to the toggle listeners. Locking needs usage access and, on Marshmallow and later, overlay
 * permission: the listeners call showPermissionDialog, the bottom sheets open system settings with
 * request codes 257 and 1, and onActivityResult chains the next step.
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
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model.AppInfo;
import app.prefs.PreferenceStore;
import app.ui.adapter.AppListAdapter;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.ui.activity.MainActivity;

import app.databinding.AppListBaseBinding;
import app.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PrivacyFragment extends BaseFragment {

    /**
     * Set false when loading starts and true only after onPostExecute has built the adapter.
     */
    public boolean loaded;
    public PackageManager packageManager;
    public SectionedRecyclerViewAdapter adapter;
    /**
     * Static so the toggle listeners can park the app whose lock was tapped while permissions were
     * missing; onActivityResult flips it after usage access is granted.
     */
    public static AppInfo selectedEntry;
    /**
     * All loaded apps ordered group 0, then 1, then 2, each group sorted by label; toggle
     * listeners locate entries here with indexOf.
     */
    public ArrayList<AppInfo> allApps;
    /**
     * Holds the same entries in the same order as allApps, because addAppsToGroup is only called
     * with group index 0.
     */
    public ArrayList<AppInfo> visibleApps;
    /**
     * The section lists hold the same AppInfo objects as allApps, so a lock flag set through
     * allApps shows up in its section.
     */
    public ArrayList<AppInfo> advancedApps;
    public ArrayList<AppInfo> systemApps;
    public ArrayList<AppInfo> thirdApps;

    /**
     * Keyed by sortOrder 0, 1 and 2; used only during loading and cleared once the entries are
     * merged into allApps.
     */
    public HashMap<Integer, List<AppInfo>> entriesByType;
    public AppListBaseBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_layout, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void setupListeners() {
        new AppLoadTask().execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the return from the usage access settings opened by
        // onUsagePermitClicked.
        if (requestCode == 1) {
            // The grant is checked again because the user may leave the settings screen without
            // enabling access.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && hasUsageStatsPermission()) {
                AppLockService.isLocked = true;
                if (selectedEntry != null) {
                    // The parked app's flag is inverted rather than set, so an app that was
                    // unlocked when tapped comes back locked. The new state is then persisted
                    // under its package name.
                    selectedEntry.locked = !selectedEntry.locked;
                    PreferenceStore.getInstance().putBoolean(selectedEntry.packageName, selectedEntry.locked);
                    if (adapter != null && allApps != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    selectedEntry = null;
                }
                // Reset only after a successful usage grant; showPermissionDialog set it to true
                // before the settings screen opened.
                MainActivity.keepPasscodeState = false;
            }
        }

        // Request code 257 is the return from the overlay settings. If overlay drawing is still
        // denied, the overlay sheet is shown again; otherwise the flow moves on to usage access.
        if (requestCode == 257 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                showOverlayPermissionDialog();
            }else {
                showUsagePermissionDialog();
            }
        }
    }

    /**
     * Inner class, so it reads and writes the fragment's fields directly. onPreExecute shows the
     * spinner, doInBackground builds allApps, and onPostExecute builds the sectioned adapter on
     * the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class AppLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            loaded = false;
            binding.progressCircular.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void[] voids) {
            // Without an attached context nothing is built, so on a first load allApps stays null,
            // which onPostExecute checks.
            if (context == null) {
                return null;
            }

            // Stored on the fragment because hasUsageStatsPermission returns false while
            // packageManager is null.
            packageManager = context.getPackageManager();

            String launcherPackageName = Utils.getLauncherPackage(context);
            String appPackageName = context.getPackageName();

            // create lists categorized by application flags
            entriesByType = new HashMap<>();
            entriesByType.put(0, new ArrayList<>());
            entriesByType.put(1, new ArrayList<>());
            entriesByType.put(2, new ArrayList<>());

            allApps = new ArrayList<>();
            visibleApps = new ArrayList<>();

            // get all apps with launcher intent
            Intent startupIntent = new Intent(Intent.ACTION_MAIN, null);
            startupIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(startupIntent, 0);
            // Sorting by label before bucketing keeps each group in label order, since each bucket
            // is later appended in list order.
            Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));

            // load all apps
            for (ResolveInfo resolveInfo : resolveInfos) {
                AppInfo currentEntry = new AppInfo();

                currentEntry.appName = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString();
                currentEntry.packageName = resolveInfo.activityInfo.packageName;

                // do not show itself or any Google Search Box
                if (context != null && (currentEntry.packageName.equals(appPackageName) || currentEntry.packageName.equals("com.google.android.googlequicksearchbox"))) {
                    continue;
                }

                currentEntry.icon = resolveInfo.loadIcon(packageManager);


                // put the item in the first list if it is the launcher package or the Play Store
                if (currentEntry.packageName.equals(launcherPackageName) || currentEntry.packageName.equals("com.android.vending")) {
                    currentEntry.sortOrder = 0;

                    if (entriesByType != null && entriesByType.get(0) != null)
                        entriesByType.get(0).add(currentEntry);
                } else {
                    // check if it is a system app
                    if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        currentEntry.sortOrder = 1;

                        if (entriesByType != null && entriesByType.get(1) != null)
                            entriesByType.get(1).add(currentEntry);
                    } else {
                        currentEntry.sortOrder = 2;

                        if (entriesByType != null && entriesByType.get(2) != null)
                            entriesByType.get(2).add(currentEntry);
                    }
                }

                // lock
                if (context != null)
                    currentEntry.locked = PreferenceStore.getInstance().getBoolean(currentEntry.packageName, false);

                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(currentEntry.packageName, 0);
                    long installTime = packageInfo.firstInstallTime;

                    if (packageManager != null) {
                        ApplicationInfo applicationInfo;
                        applicationInfo = packageManager.getApplicationInfo(currentEntry.packageName, 0);
                        File file = new File(applicationInfo.publicSourceDir);
                        long apkSize = file.length();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Groups are appended in the order 0, 1, 2, which gives allApps its section order.
            // Every call passes group 0, so every entry also goes to visibleApps.
            addAppsToGroup(0, 0);
            addAppsToGroup(0, 1);
            addAppsToGroup(0, 2);

            // The buckets are emptied because allApps now holds every entry.
            entriesByType.clear();

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Nothing was loaded without a context.
            if (allApps == null) return;

            loaded = true;
            binding.progressCircular.setVisibility(View.GONE);

            // The merged list is split back by sortOrder; filterByType keeps allApps order, so
            // each section stays sorted by label.
            advancedApps = filterByType(allApps,0);
            systemApps = filterByType(allApps,1);
            thirdApps = filterByType(allApps, 2);

            // A section is added only when it has entries, so an empty group gets no header; each
            // section gets its own toggle listener bound to this fragment.
            adapter = new SectionedRecyclerViewAdapter();
            if(advancedApps.size() > 0) {
                adapter.addSection("advance", new AppListAdapter(getString(R.string.advanced), advancedApps,context, new AdvanceToggleListener(PrivacyFragment.this)));
            }

            if(systemApps.size() > 0){
                adapter.addSection("system", new AppListAdapter(getString(R.string.system_app), systemApps,context,new SystemToggleListener(PrivacyFragment.this)));
            }

            if(thirdApps.size() > 0){
                adapter.addSection("third", new AppListAdapter(getString(R.string.third_app), thirdApps,context,new ThirdToggleListener(PrivacyFragment.this)));
            }
            // recycler view layout manager
            if (context != null) {
                // Layout setup is skipped when the fragment has lost its context.
                binding.listApp.setLayoutManager(new LinearLayoutManager(context));

                binding.listApp.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.slide_right));
                binding.listApp.setAdapter(adapter);

            }
        }


        /**
         * Linear scan returning a new list of the entries whose sortOrder equals type; an empty
         * input gives an empty list.
         */
        public final ArrayList<AppInfo> filterByType(ArrayList<AppInfo> allApps, int type) {
            ArrayList<AppInfo> list = new ArrayList<>();
            for (int i =0; i < allApps.size(); i++) {
                if(allApps.get(i).sortOrder == type) {
                    list.add(allApps.get(i));
                }
            }
            return list;
        }
    }

    /**
     * Appends the bucket for type to allApps, and also to visibleApps when groupIndex is 0. It
     * returns early if loading has not yet created the lists or that bucket.
     */
    public void addAppsToGroup(int groupIndex, int type) {
        if(allApps == null || entriesByType == null || entriesByType.get(type) == null)
            return;

        List<AppInfo> entries = entriesByType.get(type);
        if(type == 1 && entries != null){
            // remember how many system apps were found
            PreferenceStore store = PreferenceStore.getInstance();
            // The count is saved under the key index each time the system bucket is merged,
            // overwriting the value from the previous load.
            int index = entries.size();
            store.prefs.edit().putInt("index", index).apply();
        }

        if (entries != null) {
            for (int index = 0; index < entries.size(); index++) {
                AppInfo info = entries.get(index);

                // Only the first entry of each group is flagged firstInGroup.
                if (index == 0)
                    info.firstInGroup = true;
                else
                    info.firstInGroup = false;

                getString(type == 0 ? R.string.advanced : type == 1 ? R.string.system_app :R.string.third_app);

                allApps.add(info);
                if (groupIndex == 0) {
                    visibleApps.add(info);
                }
            }
        }
    }

    /**
     * Dismisses the sheet, then on Marshmallow and later opens this package's overlay settings
     * while the permission is still missing; the result arrives in onActivityResult as 257.
     */
    public void onOverlayPermitClicked(BottomSheetDialog dialog, View v) {
        if(dialog != null)
            dialog.dismiss();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                startActivityForResult(permissionIntent, 257);
            }
        }
    }

    /**
     * Opens the usage access settings screen; its result returns to onActivityResult with request
     * code 1.
     */
    public void onUsagePermitClicked(BottomSheetDialog dialog, View v) {
        if(dialog != null)
            dialog.dismiss();

        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivityForResult(intent, 1);
    }

    /**
     * Checks if the app have permission to access usage stats or not
     *
     * @return true if the app has usage stats permission
     */
    public boolean hasUsageStatsPermission() {
        // Stays false when packageManager is not yet set or the package lookup fails.
        boolean isGranted = false;
        try {
            if (packageManager != null) {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = 0;
                if (appOpsManager != null)
                    mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, appInfo.uid, appInfo.packageName);
                // Only MODE_ALLOWED counts as granted; other app-op modes such as MODE_IGNORED
                // give false.
                isGranted = (mode == AppOpsManager.MODE_ALLOWED);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isGranted;
    }

    /**
     * Checks if the app still lacks the permission to draw over other apps
     * @param fragment the fragment whose context is checked
     * @return true if the app does not have draw over other apps permission
     */
    public static boolean needsOverlayPermission(PrivacyFragment fragment) {
        // state means overlay drawing is available: granted on Marshmallow and later, or implied
        // before Marshmallow, where no runtime check exists. The result is its negation.
        boolean state = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(fragment.context)) {
            state = true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            state = true;
        }
        return !state;
    }

    /**
     * Sets keepPasscodeState before any settings screen opens. The overlay sheet comes first when
     * that permission is missing; otherwise the usage sheet is shown on Lollipop and later, and
     * below Lollipop nothing is shown.
     */
    public static void showPermissionDialog(PrivacyFragment context) {
        MainActivity.keepPasscodeState = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context.context)) {
            context.showOverlayPermissionDialog();
        }else {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context.context)) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                context.showUsagePermissionDialog();
            }
        }
    }

    /**
     * Bottom sheet asking for overlay permission. Back and outside taps do not cancel it, so the
     * user closes it with the close button, which only dismisses, or the permit button, which
     * opens settings.
     */
    public final void showOverlayPermissionDialog(){
        BottomSheetDialog permissionDialog = new BottomSheetDialog(context, 0);
        permissionDialog.setContentView(R.layout.dilog_prermit_draw_over_layout);
        ImageView close_btn =permissionDialog.findViewById(R.id.close_btn);
        if(close_btn != null) { close_btn.setOnClickListener(v -> permissionDialog.dismiss());
        }
        Button ok_btn = permissionDialog.findViewById(R.id.permit_btn);
        if(ok_btn != null) {
            ok_btn.setOnClickListener(v -> onOverlayPermitClicked(permissionDialog, v));
        }
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }


    /**
     * Same sheet pattern as the overlay one, but its permit button opens the usage access
     * settings.
     */
    public final void showUsagePermissionDialog(){
        BottomSheetDialog permissionDialog = new BottomSheetDialog(context, 0);
        permissionDialog.setContentView(R.layout.dilog_prermit_use_bottom_layout);
        ImageView close_btn =  permissionDialog.findViewById(R.id.close_btn);
        if(close_btn != null) {
            close_btn.setOnClickListener(v -> permissionDialog.dismiss());
        }
        Button ok_btn = permissionDialog.findViewById(R.id.permit_btn);
        if(ok_btn != null) {
            ok_btn.setOnClickListener(v -> onUsagePermitClicked(permissionDialog, v));
        }
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }
}

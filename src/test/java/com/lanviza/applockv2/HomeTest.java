/*
 * Tests Home after unlocking, using fake launcher apps and chosen permission states. install and
 * installApps register the apps, permit sets usage access and overlay permission, and home unlocks
 * to reach HomeFragment. rows reads the lock list as text, and tap clicks a row by its name. The
 * tall screen qualifier matters because rows reads only the children the RecyclerView has laid
 * out, so every row must fit on screen. Permission dialogs are answered through ShadowDialog, and
 * the settings screens they open are answered through receiveResult.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;
import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lock.fragment.AppListFragment;
import app.lock.fragment.HomeFragment;
import app.lock.fragment.PrivacyFragment;

/**
 * Home after unlocking: the drawer, the Privacy tab's app list with its locks and permissions,
 * and the search screen.
 */
@Config(qualifiers = "w480dp-h1600dp")
public class HomeTest extends AppTest {

    /** Installs an app with a launcher activity; extra categories (e.g. HOME) go on its filter. */
    private static void install(String pkg, String label, boolean system, String... categories) {
        // The app is registered with a label, a system flag and an apk path, and its Main activity
        // gets a MAIN, LAUNCHER and DEFAULT filter so a launcher-app query finds it.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.nonLocalizedLabel = label;
        info.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.sourceDir = info.publicSourceDir = "/data/app/" + pkg + "/base.apk";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = info;
        shadowOf(app().getPackageManager()).installPackage(packageInfo);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) {
            filter.addCategory(category);
        }
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void installApps() {
        // The tests expect Home (a system app with the HOME category) and Play Store under
        // Advanced, Camera and Settings under System apps, and Bank and Zebra under Installed
        // apps, each sorted by name.
        install("com.example.zebra", "Zebra", false);
        install("com.android.settings", "Settings", true);
        install("com.android.vending", "Play Store", false);
        install("com.example.bank", "Bank", false);
        install("com.example.home", "Home", true, Intent.CATEGORY_HOME);
        install("com.android.camera", "Camera", true);
    }

    private static void permit(boolean usage, boolean overlay) throws Exception {
        ApplicationInfo own = app().getPackageManager().getApplicationInfo(app().getPackageName(), 0);
        // Usage access is the GET_USAGE_STATS app-op for this app's own uid and package: ALLOWED
        // grants it and IGNORED withholds it. Overlay permission is the separate settings flag.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_GET_USAGE_STATS, own.uid, own.packageName,
                usage ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(overlay);
    }

    /** Launches the app with a passcode set and unlocks it. */
    private static HomeFragment home() {
        return (HomeFragment) front(unlockedHome());
    }

    private static PrivacyFragment privacy(HomeFragment home) {
        // Item 0 of the pager adapter is the Privacy tab, matching the tab order checked in the
        // first test.
        return (PrivacyFragment) home.pagerAdapter.getItem(0);
    }

    /** Reads the list as laid out: "# title" per section, "name" or "name locked". */
    private static List<String> rows(RecyclerView list) {
        // 100 ms of fake time lets the adapter bind and lay out its rows before they are read.
        idleFor(100);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tvSection);
            if (title != null) {
                rows.add("# " + title.getText());
                continue;
            }
            // A row without a section title is an app row, and its icon must already be loaded.
            assertNotNull(((ImageView) row.findViewById(R.id.ic_app)).getDrawable());
            ImageView lock = row.findViewById(R.id.ic_state_lock);
            // A row counts as locked only when its state drawable came from ic_locked; any other
            // drawable reads as unlocked.
            boolean locked = shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.ic_locked;
            rows.add(((TextView) row.findViewById(R.id.text_name_app)).getText() + (locked ? " locked" : ""));
        }
        return rows;
    }

    private static void tap(RecyclerView list, String name) {
        // The rows call is made only for its wait, so the list is laid out before the matching
        // child is looked up.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_name_app);
            if (text != null && name.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // A name missing from the laid-out rows fails the test.
        throw new AssertionError("No row " + name);
    }

    private static void clickDrawer(HomeFragment home, int id) {
        home.binding.navigation.findViewById(id).performClick();
        idle();
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar draws its navigation icon as an ImageButton child, so the first one
            // found is the drawer or back button.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("No navigation button");
    }

    private static AppListFragment openSearch(HomeFragment home) {
        // The assert fails if no menu item handled the search action.
        assertTrue(home.binding.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        idle();
        // The search screen replaces Home as the front fragment of the same activity.
        return (AppListFragment) front((MainActivity) home.getActivity());
    }

    private static void search(AppListFragment search, String query) {
        // The query is set without submitting it, so the list must filter as the text changes.
        search.searchBinding.searchView.setQuery(query, false);
        idle();
    }

    @Test
    public void homeStartsTheLockServiceInFrontAndHasTheDrawerAndTwoTabs() {
        HomeFragment home = home();

        // Unlocking starts the lock service with its start action. The test then builds that
        // service from the same intent and runs one start command, which puts it in the foreground
        // with notification id 999.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(new ComponentName(app(), AppLockService.class), service.getComponent());
        assertEquals("action_start_notifi", service.getAction());
        AppLockService started = Robolectric.buildService(AppLockService.class, service).create().startCommand(0, 1).get();
        assertEquals(999, shadowOf(started).getLastForegroundNotificationId());

        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        navigationButton(home.binding.toolbar).performClick();
        // The drawer opens with an animation: a second of fake time runs it, and computeScroll
        // settles the slide.
        idleFor(1000);
        home.binding.drawerLayout.computeScroll(); // the slide settles as a frame is drawn
        idle();
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Version: 1.0", ((TextView) home.binding.navigation.findViewById(R.id.version_text)).getText().toString());

        assertEquals(2, home.binding.tabLayout.getTabCount());
        assertEquals(home.getString(R.string.privacy), home.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(home.getString(R.string.security), home.binding.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void theDrawerSharesTheStoreLinkMailsFeedbackAndOpensTheStorePage() {
        HomeFragment home = home();
        String link = "play.google.com/store/apps/details?id=" + app().getPackageName();

        clickDrawer(home, R.id.share_btn);
        // Each nextStarted call consumes one started intent, so the share chooser, the mail
        // chooser and the two rate links are read in the order they were clicked.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.app_name) + ": https://" + link, share.getStringExtra(Intent.EXTRA_TEXT));

        clickDrawer(home, R.id.feedback_btn);
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Without a store app the web page opens; with one, its market page.
        shadowOf(app()).checkActivities(true);
        handle("com.example.browser", "http");
        clickDrawer(home, R.id.rate_btn);
        assertEquals("http://" + link, nextStarted().getDataString());
        handle("com.example.store", "market");
        clickDrawer(home, R.id.rate_btn);
        assertEquals("market://details?id=" + app().getPackageName(), nextStarted().getDataString());
    }

    /** Installs an app whose activity views links of the scheme. */
    private static void handle(String pkg, String scheme) {
        ComponentName viewer = new ComponentName(pkg, pkg + ".View");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void privacyListsTheLauncherAppsBySectionAndATapLocksByPackage() throws Exception {
        installApps();
        permit(true, true);
        // Both permissions are granted first, so a tap locks without asking.
        RecyclerView list = privacy(home()).binding.listApp;
        assertEquals(Arrays.asList("# Advanced", "Home", "Play Store", "# System apps", "Camera", "Settings",
                "# Installed apps", "Bank", "Zebra"), rows(list));

        tap(list, "Bank");
        // A lock is stored as a boolean under the app's package name.
        assertTrue(prefs().getBoolean("com.example.bank", false));
        assertTrue(rows(list).contains("Bank locked"));

        // The lock service reads that lock when Bank comes to the front.
        shadowOf(app().getSystemService(UsageStatsManager.class)).addEvent("com.example.bank",
                System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The service starts after a foreground event for Bank is recorded one millisecond in the
        // past. It should find that event, read Bank's stored lock, and start the lock screen.
        AppLockService service = Robolectric.buildService(AppLockService.class,
                new Intent("action_start_notifi")).create().startCommand(0, 1).get();
        idle();
        assertEquals(AppLockScreenActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());

        // A second tap turns the lock off, and the stored value becomes false rather than being
        // removed.
        tap(list, "Bank");
        assertFalse(prefs().getBoolean("com.example.bank", true));
        assertTrue(rows(list).contains("Bank"));
    }

    @Test
    public void withoutUsageAccessATapAsksForItAndTheLockFollowsTheGrant() throws Exception {
        installApps();
        permit(false, true);
        PrivacyFragment privacy = privacy(home());
        tap(privacy.binding.listApp, "Zebra");
        // Without usage access the tap stores nothing and shows the permission dialog instead.
        assertFalse(prefs().contains("com.example.zebra"));

        ShadowDialog.getLatestDialog().findViewById(R.id.permit_btn).performClick();
        MainActivity activity = (MainActivity) privacy.getActivity();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        permit(true, true);
        // The grant is made before the settings result comes back. On that result the app rechecks
        // access and applies the pending lock on Zebra.
        shadowOf(activity).receiveResult(settings, 0, null);
        idle();
        assertTrue(prefs().getBoolean("com.example.zebra", false));
        assertTrue(rows(privacy.binding.listApp).contains("Zebra locked"));
    }

    @Test
    public void withoutOverlayATapAsksForItUntilGrantedThenForUsageAccess() throws Exception {
        installApps();
        permit(true, false);
        PrivacyFragment privacy = privacy(home());
        MainActivity activity = (MainActivity) privacy.getActivity();
        tap(privacy.binding.listApp, "Camera");
        // With usage access but no overlay permission, the dialog asks for overlay permission
        // first.
        assertFalse(prefs().contains("com.android.camera"));

        ShadowDialog.getLatestDialog().findViewById(R.id.permit_btn).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The overlay settings screen is opened for this package through a package: data URI.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());

        // A result that comes back while overlay is still denied shows the dialog again, and it
        // asks for overlay once more.
        shadowOf(activity).receiveResult(settings, 0, null);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.permit_btn).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // The same settings intent is passed back. With overlay now allowed, the next dialog moves
        // on to usage access.
        shadowOf(activity).receiveResult(settings, 0, null);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.permit_btn).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void searchFiltersTheAppsByNameAndAnEmptyQueryShowsAllAgain() throws Exception {
        installApps();
        HomeFragment home = home();
        AppListFragment search = openSearch(home);
        RecyclerView list = search.searchBinding.appList;
        List<String> all = rows(list);
        // With no query, the search list matches the Privacy tab row for row.
        assertEquals(rows(privacy(home).binding.listApp), all);

        search(search, "RA");
        // Matching ignores case and looks for the query anywhere in the name: "RA" is found in
        // Camera and Zebra. Sections with no matching app, such as Advanced, disappear along with
        // their titles.
        assertEquals(Arrays.asList("# System apps", "Camera", "# Installed apps", "Zebra"), rows(list));
        search(search, "");
        assertEquals(all, rows(list));
        search(search, "xyz");
        // A query that matches nothing leaves no rows at all, not even section titles.
        assertEquals(0, rows(list).size());

        navigationButton(search.searchBinding.toolbar).performClick();
        idle();
        // The toolbar's back button returns from search to Home.
        assertTrue(front((MainActivity) home.getActivity()) instanceof HomeFragment);
    }

    @Test
    public void aLockToggledInSearchIsStoredAndShownOnThePrivacyTab() throws Exception {
        installApps();
        permit(false, true);
        HomeFragment home = home();
        MainActivity activity = (MainActivity) home.getActivity();
        AppListFragment search = openSearch(home);
        // "ba" matches only Bank, so only the Installed apps section remains.
        search(search, "ba");
        tap(search.searchBinding.appList, "Bank");
        assertFalse(prefs().contains("com.example.bank"));

        // Once usage access is granted, the tapped app's lock is applied.
        ShadowDialog.getLatestDialog().findViewById(R.id.permit_btn).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Usage access is withheld here, so the tap in search goes through the same permission
        // dialog as a tap on the Privacy tab.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        permit(true, true);
        shadowOf(activity).receiveResult(settings, 0, null);
        idle();
        assertTrue(prefs().getBoolean("com.example.bank", false));
        assertEquals(Arrays.asList("# Installed apps", "Bank locked"), rows(search.searchBinding.appList));
        // The lock applied in search also shows on the Privacy tab list, so both lists must
        // reflect the stored value.
        assertTrue(rows(privacy(home).binding.listApp).contains("Bank locked"));

        tap(search.searchBinding.appList, "Bank");
        assertFalse(prefs().getBoolean("com.example.bank", true));
        assertEquals(Arrays.asList("# Installed apps", "Bank"), rows(search.searchBinding.appList));
        assertTrue(rows(privacy(home).binding.listApp).contains("Bank"));
    }
}

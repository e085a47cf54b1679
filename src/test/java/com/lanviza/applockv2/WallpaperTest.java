/*
 * Opens the wallpaper grid from Home's drawer, taps tiles and checks that the tapped position is
 * stored as style_theme and marked. It then checks that the in-app lock, the lock screen activity
 * and the legacy overlay all take their background from style_theme. The tall screen qualifier
 * gives the grid room to lay out more tiles, since findViewHolderForAdapterPosition returns null
 * for a position that is not laid out.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.MobileAdsSettings;
import com.lanviza.applockv2.service.AppLockService;
import com.lanviza.applockv2.service.AppLockServicePreLoLiPop;
import com.lanviza.applockv2.ui.activity.AppLockScreenActivity;
import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.lock.fragment.AppLockFragment;
import app.lock.fragment.ChangeWallpaperFragment;
import app.lock.fragment.HomeFragment;

/**
 * The wallpaper screen reached from Home's drawer, and the lock screens showing the choice.
 */
@Config(qualifiers = "w320dp-h2000dp")
public class WallpaperTest extends AppTest {

    /** Unlocks into Home and opens the wallpaper screen from the drawer. */
    private static ChangeWallpaperFragment openWallpapers() {
        MainActivity activity = unlockedHome();
        HomeFragment home = (HomeFragment) front(activity);
        home.binding.navigation.findViewById(R.id.change_wallpaper).performClick();
        idle();
        return (ChangeWallpaperFragment) front(activity);
    }

    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The tiles whose check mark shows. */
    private static List<Integer> marked(RecyclerView grid) {
        // Advances 100 ms so pending main-thread work runs before the marks are read.
        idleFor(100);
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            Drawable mark = ((ImageView) tile.findViewById(R.id.ic_close)).getDrawable();
            // Unmarked tiles have no bitmap in ic_close; a tile that has one must show
            // ic_check_triggger, and its adapter position, not its child index, is recorded.
            if (mark instanceof BitmapDrawable && ((BitmapDrawable) mark).getBitmap() != null) {
                assertEquals(R.drawable.ic_check_triggger, resourceOf(mark));
                marked.add(grid.getChildAdapterPosition(tile));
            }
        }
        return marked;
    }

    /** Waits until Glide has put a picture on every tile shown. */
    private static void awaitPictures(RecyclerView grid) throws InterruptedException {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView picture = grid.getChildAt(i).findViewById(R.id.image_content);
            // Glide loads off the main thread, so real time must pass: up to 100 waits of 20 ms,
            // about 2 s per tile, with idle() running the callbacks Glide posts back.
            for (int wait = 0; picture.getDrawable() == null && wait < 100; wait++) {
                Thread.sleep(20);
                idle();
            }
            assertNotNull(picture.getDrawable());
        }
    }

    private static void tapTile(RecyclerView grid, int position) {
        // Works only for a tile that is laid out; the click goes to image_content, not to the tile
        // itself.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_content).performClick();
        idle();
    }

    @Test
    public void theDrawerOpensTheGridWhereATapStoresAndMarksTheWallpaper() throws Exception {
        ChangeWallpaperFragment screen = openWallpapers();
        RecyclerView grid = screen.binding.listWall;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        awaitPictures(grid);
        // With no style_theme stored, tile 0 is the one marked.
        assertEquals(List.of(0), marked(grid));

        tapTile(grid, 4);
        // The tapped position is stored unchanged: tile 4 gives style_theme 4, and the mark moves
        // there alone.
        assertEquals(4, prefs().getInt("style_theme", 0));
        assertEquals(List.of(4), marked(grid));
        assertEquals(screen.getString(R.string.change_wall_success), toastText());

        MainActivity activity = (MainActivity) screen.getActivity();
        activity.onBackPressed();
        idle();
        assertTrue(front(activity) instanceof HomeFragment);
    }

    @Test
    public void aLoadedInterstitialShowsOnTheChoice() {
        // With fill on, the interstitial is already loaded by the time the screen has opened.
        MobileAdsSettings.fill = true;
        ChangeWallpaperFragment screen = openWallpapers();
        assertTrue(screen.interstitialAd.isLoaded());
        // Shown, it is used up; the next request gets no ad.
        MobileAdsSettings.fill = false;
        tapTile(screen.binding.listWall, 2);
        assertFalse(screen.interstitialAd.isLoaded());
    }

    @Test
    public void theLockScreensShowTheStoredWallpaper() {
        setPasscode("1357");
        // The keypad style as the lock settings store it (the overlay builds no keypad without it).
        prefs().edit().putInt("style_passcode_key", 3).commit();
        Context context = RuntimeEnvironment.getApplication();
        // The lock screens show the locked app's icon, so the package named in both static fields
        // gets one.
        shadowOf(context.getPackageManager()).setApplicationIcon("com.example.bank", context.getDrawable(R.drawable.ic_launcher));
        AppLockService.lockedPackage = "com.example.bank";
        AppLockServicePreLoLiPop.lockedPackage = "com.example.bank";
        // Built with no intent, the lock screen relies on the static lockedPackage; with no
        // style_theme stored, it shows bg_lock.
        AppLockScreenActivity lockScreen = Robolectric.buildActivity(AppLockScreenActivity.class).setup().get();
        assertEquals(R.drawable.bg_lock, resourceOf(lockScreen.rootLayout.getBackground()));

        // style_theme 5 gives s6 in all three places.
        prefs().edit().putInt("style_theme", 5).commit();
        View inApp = ((AppLockFragment) front(launch())).getView().findViewById(R.id.viewAppLock);
        assertEquals(R.drawable.s6, resourceOf(inApp.getBackground()));
        lockScreen = Robolectric.buildActivity(AppLockScreenActivity.class).setup().get();
        assertEquals(R.drawable.s6, resourceOf(lockScreen.rootLayout.getBackground()));
        AppLockServicePreLoLiPop overlay = Robolectric.buildService(AppLockServicePreLoLiPop.class).create().get();
        // Called directly rather than through a foreground event.
        AppLockServicePreLoLiPop.showLockOverlay(overlay);
        assertEquals(R.drawable.s6, resourceOf(overlay.overlayLayout.getBackground()));
    }
}

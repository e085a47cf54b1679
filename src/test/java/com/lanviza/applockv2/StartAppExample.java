/*
 * Launches MainActivity as the launcher would, prints the class of the fragment in R.id.root_view,
 * draws the decor view into a PNG and checks that FirstLockFragment is the first screen.
 */
package com.lanviza.applockv2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanviza.applockv2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.lock.fragment.FirstLockFragment;

/**
 * Starts the app as the launcher does, prints which screen shows and writes a picture of the
 * window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppExample {

    @Test
    public void startsOnThePasscodeSetupScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
        System.out.println("Screen shown: " + screen.getClass().getSimpleName());

        View window = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw put real pixels into this bitmap; its size comes from
        // the decor view laid out by setup().
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; try-with-resources closes the stream.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Checked only after the picture is written, so the picture exists even when the wrong
        // screen shows.
        assertTrue(screen instanceof FirstLockFragment);
    }
}

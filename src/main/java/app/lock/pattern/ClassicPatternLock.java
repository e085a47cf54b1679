/*
 * A concrete pattern lock built on PatternLockBase. The two-argument constructor passes its flag
 * as the base's overlay switch. The three-argument one passes isShowLock instead, ignores
 * isPattern, and clears the wallpaper image.
 */
package app.lock.pattern;

import android.view.View;

public class ClassicPatternLock extends PatternLockBase{
    public ClassicPatternLock(View rootView) {
        super(rootView, true);
    }

    public ClassicPatternLock(View rootView, boolean isPattern) {
        super(rootView, isPattern);
    }

    public ClassicPatternLock(View rootView, boolean isShowLock, boolean isPattern) {
        super(rootView, isShowLock);
        wallpaper.setImageBitmap(null);
    }

    @Override
    public void clearWallpaper() {
        super.clearWallpaper();
    }

}

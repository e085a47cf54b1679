/*
 * Connects a LockPatternView to the pattern preferences and checks each drawn pattern against
 * savedPattern. In overlay mode the constructor copies the sound, vibration and display settings
 * into the view and registers itself as its listener. onPatternDetected disables input, marks the
 * pattern correct or wrong, and posts a success or failure runnable 500 ms later. That runnable
 * notifies listener, clears the pattern and re-enables input.
 */
package app.lock.pattern;

import android.view.View;
import android.widget.ImageView;

import com.lanviza.applockv2.R;

import java.util.List;

import app.prefs.PreferenceStore;
import locker.android.lockpattern.utils.LockPatternUtils;
import locker.android.lockpattern.widget.LockPatternView;

public abstract class PatternLockBase implements LockPatternView.OnPatternListener {
    public ImageView wallpaper, appIcon;
    public LockPatternView patternView;
    public View rootView;
    public boolean vibrateEnabled, soundEnabled;
    public boolean displayPatternPref;
    public String savedPattern = null;
    public PatternAuthListener listener;

    public PatternLockBase(View rootView, boolean isOverlay) {
        this.rootView = rootView;
        wallpaper = rootView.findViewById(R.id.wallpaper);
        // Without overlay only wallpaper is looked up, and patternView, appIcon and the preference
        // flags stay unset.
        if (!isOverlay)
            return;
        soundEnabled = PreferenceStore.getInstance().prefs.getBoolean("sound_touch", false);
        vibrateEnabled = PreferenceStore.getInstance().prefs.getBoolean("vibrate_pattern", false);
        displayPatternPref = PreferenceStore.getInstance().prefs.getBoolean("display_pattern", false);
        appIcon = rootView.findViewById(R.id.ivAppLock);
        patternView = rootView.findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(this);
        patternView.setTactileFeedbackEnabled(vibrateEnabled);
        patternView.setSoundFeedbackEnabled(soundEnabled);
        // The preference is inverted here, so a true display_pattern turns display of the drawn
        // path off.
        patternView.setEnabledDisplayPattern(!displayPatternPref);
    }

    public void clearWallpaper() {
        if (wallpaper != null)
            wallpaper.setImageBitmap(null);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // An empty or single-dot pattern is ignored: no check, no delay, and inputEnabled is left as it was.
        if (pattern.size() <= 1) {
            return;
        }
        // inputEnabled stays false until the posted runnable restores it 500 ms later.
        patternView.inputEnabled = false;
        // Matching is plain string equality, so savedPattern must be stored in the same format
        // that LockPatternUtils produces.
        String p = LockPatternUtils.patternToString(pattern);
        if (savedPattern == null) {
            // no stored pattern: any pattern is accepted
            patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            patternView.postDelayed(new PatternSuccessRunnable(this), 500L);
        } else {
            // The lock fragment loads an empty string when no pattern is stored, so savedPattern
            // is non-null there and every pattern of two or more dots goes through this
            // comparison.
            if (p.equals(savedPattern)) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                patternView.postDelayed(new PatternSuccessRunnable(this), 500L);

            } else {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                patternView.postDelayed(new PatternFailureRunnable(this), 500L);
            }
        }
    }

    /**
     * Both callbacks run from the posted runnables, 500 ms after the pattern is shown as correct
     * or wrong, and before the view is cleared.
     */
    public interface PatternAuthListener {
        void onPatternCorrect(LockPatternView view);
        void onPatternWrong(LockPatternView view);
    }
}

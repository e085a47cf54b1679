package app.lock.fragment;

import android.view.View;

/**
 * Toolbar back action for pattern screens. Does nothing when s is null.
 */
public class BackClickListener implements View.OnClickListener {

    public final PatternLockFragment fragment;

    public BackClickListener(PatternLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.s != null) {
            fragment.s.d();
        }
    }
}

package app.lock.fragment;

import android.view.View;

/**
 * Toolbar back action for pattern screens. Does nothing when the fragment has no parent fragment manager.
 */
public class BackClickListener implements View.OnClickListener {

    public final PatternLockFragment fragment;

    public BackClickListener(PatternLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getParentFragmentManager() != null) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}

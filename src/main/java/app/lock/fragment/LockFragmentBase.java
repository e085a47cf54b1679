package app.lock.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base class of the lock screen fragments.
 */
public abstract class LockFragmentBase extends Fragment {
}

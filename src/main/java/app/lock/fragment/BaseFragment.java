/*
 * Base for the app's fragments: it keeps the attached context, calls setupListeners from
 * onViewCreated so subclasses wire their views once these exist, and adds child fragments on top
 * with a back-stack entry.
 */
package app.lock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanviza.applockv2.R;

public abstract class BaseFragment extends Fragment {

    public Context context;

    /**
     * Adds rather than replaces; every call pushes a back-stack entry named after the fragment's
     * class, and addBackStack only decides whether custom animations are set.
     */
    public void replaceFragment(int viewId, Fragment fragment, boolean addBackStack) {
        FragmentTransaction transaction;
        if (addBackStack) {
            transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(viewId, fragment, null);
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        } else {
            transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(viewId, fragment, null);
        }
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
       setupListeners();
    }

    public abstract void setupListeners();

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach, falling back to the framework's own.
        return context != null ? context : super.getContext();
    }

}

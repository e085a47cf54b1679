package app.lock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import c.o.a.a;
import c.o.a.k;
import c.o.a.s;

import com.lanviza.applockv2.R;

/**
 * Keeps the context from onAttach and calls setupListeners from onViewCreated, so subclasses wire
 * listeners after their views exist.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;

    public void replaceFragment(int viewId, Fragment fragment, boolean addBackStack) {
        s transaction;
        if (addBackStack) {
            k manager = (k) X().m();
            transaction = new a(manager);
            transaction.e(viewId, fragment, null, 1);
            transaction.b = R.anim.enter;
            transaction.c_4 = R.anim.exit;
            transaction.d_4 = R.anim.pop_enter;
            transaction.e = R.anim.pop_exit;
        } else {
            k manager = (k) X().m();
            transaction = new a(manager);
            transaction.e(viewId, fragment, null, 1);
        }
        // The back stack entry is named by the fragment's simple class name.
        transaction.c(fragment.getClass().getSimpleName());
        transaction.d();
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
        // Prefers the context stored in onAttach, falling back to the framework's.
        return context != null ? context : super.getContext();
    }

}

package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;

import c.o.a.j;
import c.o.a.q;

import app.lock.fragment.PrivacyFragment;
import app.lock.fragment.SecurityFragment;

import java.util.HashMap;

@SuppressLint({"UseSparseArrays"})
public class ThemePagerAdapter extends q {
    public Context context;
    // Fragment cache keyed by position. The lint suppression allows HashMap instead of
    // SparseArray.
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public ThemePagerAdapter(j fragmentManager, int behavior, Context context) {
        super(fragmentManager, behavior);
        this.context = context;
    }

    @Override
    public Fragment d(int position) {
        // Pages are created lazily and reused: 0 is privacy and 1 is security. Any other position
        // returns null.
        if (position != 0) {
            if (position == 1 && this.fragments.get(position) == null) {
                this.fragments.put(position, new SecurityFragment());
            }
        } else if (this.fragments.get(position) == null) {
            this.fragments.put(position, new PrivacyFragment());
        }
        return this.fragments.get(position);
    }


}

/*
 * Feeds Home's two tabs to a FragmentPagerAdapter. getItem creates the privacy or security
 * fragment on its first request and caches it by position, getCount fixes the pages at two, and
 * getPageTitle names them.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanviza.applockv2.R;

import app.lock.fragment.PrivacyFragment;
import app.lock.fragment.SecurityFragment;

import java.util.HashMap;

@SuppressLint({"UseSparseArrays"})
public class HomePagerAdapter extends FragmentPagerAdapter {
    public Context context;
    // Fragment cache keyed by position. The lint suppression allows HashMap instead of
    // SparseArray.
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public HomePagerAdapter(FragmentManager fragmentManager, int behavior, Context context) {
        // behavior is handed to FragmentPagerAdapter unchanged; context is kept only for reading
        // tab titles.
        super(fragmentManager, behavior);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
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

    @Override
    public int getCount() {
        // This must stay in step with getItem: a third page would receive the null that getItem
        // returns for other positions.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled privacy; every other position, including any out of range, gets the
        // security title.
        return context.getString(position == 0 ? R.string.privacy : R.string.security);
    }


}

package app.lock.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lanviza.applockv2.R;

public class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final HomeFragment home;

    public MenuItemClickListener(HomeFragment home) {
        this.home = home;
    }

    /**
     * The search item opens the app search screen; any other item is not consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            home.replaceFragment(R.id.root_view, new AppListFragment(), true);
            return true;
        }
        return false;
    }
}

package app.lock.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final HomeFragment home;

    public MenuItemClickListener(HomeFragment home) {
        this.home = home;
    }

    /**
     * Returns false for every item, so no menu click is consumed here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}

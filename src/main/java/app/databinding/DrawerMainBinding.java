/*
 * Concrete binding for a drawer screen with tabs: an eight-slot array from mapBindings supplies
 * the seven DrawerTabsBinding views plus appLockContent1. Slot 0 is the DrawerLayout and slot 1 a
 * ScrollView with no viewIdMap entry; slots 2 to 7 come from the map. The constructor sets
 * dirtyFlags to 1 and calls executePendingBindings, and executeBindings only resets the flags to
 * 0, so hasPendingBindings is false once construction ends.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanviza.applockv2.R;

public class DrawerMainBinding extends DrawerTabsBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.navigation, 2);
        viewIdMap.put(R.id.app_lock_content, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.tab_layout, 5);
        viewIdMap.put(R.id.view_pager, 6);
        viewIdMap.put(R.id.ad_view, 7);
    }

    /**
     * Every bit set (-1) until the constructor writes 1.
     */
    public long dirtyFlags = -1;

    public final ScrollView appLockContent1;

    public DrawerMainBinding(DataBindingComponent component, View root) {

        this(component, root, ViewDataBinding.mapBindings(component, root, 8, DrawerMainBinding.viewIdMap));
    }

    private DrawerMainBinding(DataBindingComponent component, View root, Object[] bindings) {

        // Slot 0 becomes drawerLayout and slot 1 is left for appLockContent1; for example,
        // appLockContent takes slot 3 (app_lock_content) while navigation takes slot 2, cast only
        // to View.
        super(component, root, 0, (FrameLayout) bindings[7], (ConstraintLayout) bindings[3], (DrawerLayout) bindings[0], (View) bindings[2], (TabLayout) bindings[5], (Toolbar) bindings[4], (ViewPager) bindings[6]);

        // Must run after super because drawerLayout is assigned there; it clears the unkeyed tag,
        // not the keyed one set below.
        this.drawerLayout.setTag(null);

        // Slot 1 has no viewIdMap entry and no base-class parameter, so it is kept in this class's
        // own field.
        this.appLockContent1 = (ScrollView)bindings[1];

        this.appLockContent1.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {

            dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {

        synchronized(this) {

            dirtyFlags = 0;
        }
    }
}

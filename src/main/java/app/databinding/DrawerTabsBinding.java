/*
 * Abstract binding base that holds seven views of a drawer-and-tabs screen: an ad FrameLayout, a
 * ConstraintLayout, the DrawerLayout, a navigation view, a TabLayout, a Toolbar and a ViewPager.
 * Each is a public final field assigned once from the constructor's arguments; DrawerMainBinding
 * passes them from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class DrawerTabsBinding extends ViewDataBinding {

    public final FrameLayout adView;

    public final ConstraintLayout appLockContent;

    public final DrawerLayout drawerLayout;

    /**
     * Typed as plain View, so callers must cast before using any subclass method.
     */
    public final View navigation;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    public DrawerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adView, ConstraintLayout appLockContent, DrawerLayout drawerLayout,
            View navigation, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.adView = adView;
        this.appLockContent = appLockContent;
        this.drawerLayout = drawerLayout;
        this.navigation = navigation;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

/*
 * Turns an inflated layout into its binding. bind switches on the layout resource id and calls the
 * matching binding's two-argument constructor, which maps the views, tags the root and runs the
 * first binding pass before returning. Each layout id maps to exactly one binding class. The
 * caller must pass the root inflated from that same layout, since the constructor casts views by
 * their slots.
 */
package base.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;

import app.databinding.AppListBinding;
import app.databinding.DrawerMainBinding;
import app.databinding.LockScreenBinding;
import app.databinding.PasscodeKeypadBinding;
import app.databinding.RootViewBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.SecurityFragmentBinding;
import app.databinding.SettingsScreenBinding;
import app.databinding.WallListBinding;

/**
 * Which binding class belongs to which layout. Returns null for a layout without a binding.
 */
public final class BindingMapper {

    public static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new RootViewBinding(bindingComponent, root);
            case R.layout.fragment_first_lock_layout:
                return new PasscodeKeypadBinding(bindingComponent, root);
            case R.layout.fragment_applock_layout:
                return new LockScreenBinding(bindingComponent, root);
            case R.layout.fragment_home_layout:
                return new DrawerMainBinding(bindingComponent, root);
            case R.layout.fragment_privacy_layout:
                return new AppListBinding(bindingComponent, root);
            case R.layout.fragment_search_layout:
                return new SearchFragmentBinding(bindingComponent, root);
            case R.layout.fragment_security_layout:
                return new SecurityFragmentBinding(bindingComponent, root);
            case R.layout.fragment_lock_setting_layout:
                return new SettingsScreenBinding(bindingComponent, root);
            case R.layout.fragment_change_wallpaper_layout:
                return new WallListBinding(bindingComponent, root);
            default:
                // Any layout id not listed yields null rather than an exception, so callers have
                // to handle null.
                return null;
        }
    }
}

// Stand-in for the data binding runtime's DataBindingUtil, under its generated name: inflates or
// takes a layout's root and hands it to the app's own layout-to-binding mapper.
package c.l;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import base.binding.BindingMapper;

public class e_2 {

    /** The default binding component; none is set. */
    public static d_2 b;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T c(LayoutInflater inflater, int layoutId,
                                                  ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return (T) BindingMapper.bind(b, attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    /** Binds the view that setContentView added to parent. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T b(d_2 component, ViewGroup parent, int startChildren, int layoutId) {
        return (T) BindingMapper.bind(component, parent.getChildAt(parent.getChildCount() - 1), layoutId);
    }
}

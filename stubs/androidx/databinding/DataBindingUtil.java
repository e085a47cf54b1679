// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding is not served):
// inflates or takes a layout's root and hands it to the app's own layout-to-binding mapper.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.binding.BindingMapper;

public class DataBindingUtil {

    /** The default binding component; none is set. */
    private static DataBindingComponent sDefaultComponent = null;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return (T) BindingMapper.bind(sDefaultComponent, attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view, layoutId);
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /** Binds the view that setContentView added to parent. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
                                                                 int startChildren, int layoutId) {
        // startChildren is ignored and only the last child is bound, while the library binds every
        // child added since startChildren.
        return (T) BindingMapper.bind(component, parent.getChildAt(parent.getChildCount() - 1), layoutId);
    }
}

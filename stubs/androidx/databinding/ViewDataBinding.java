// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding is not served):
// holds a layout's root and finds the views its generated bindings ask for.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** The root view of the bound layout. */
    private final View mRoot;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * The bound views: slot 0 is the root, a view tagged "binding_N" goes to slot N, and a view
     * whose id is in viewsWithIds goes to that slot.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       SparseIntArray viewsWithIds) {
        Object[] views = new Object[numBindings];
        collect(root, true, views, viewsWithIds);
        return views;
    }

    private static void collect(View view, boolean isRoot, Object[] views, SparseIntArray idMap) {
        Object tag = view.getTag();
        int slot = -1;
        if (isRoot) {
            slot = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (idMap != null) {
            slot = idMap.get(view.getId(), -1);
        }
        if (slot >= 0 && views[slot] == null) {
            views[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), false, views, idMap);
            }
        }
    }

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        // This calls executeBindings every time, while the library first checks hasPendingBindings
        // and skips when nothing is pending.
        executeBindings();
    }

    /** True while bindings are pending. */
    public abstract boolean hasPendingBindings();

    /** Applies the bindings. */
    public abstract void executeBindings();
}

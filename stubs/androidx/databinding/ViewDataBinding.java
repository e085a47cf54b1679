// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding is not served):
// holds a layout's root and finds the views its generated bindings ask for.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** The root view of the bound layout. */
    public final View d;

    public ViewDataBinding(Object component, View root, int localFieldCount) {
        d = root;
    }

    public View getRoot() {
        return d;
    }

    /**
     * The bound views: slot 0 is the root, a view tagged "binding_N" goes to slot N, and a view
     * whose id is in idMap goes to that slot.
     */
    public static Object[] f(Object component, View root, int count, SparseIntArray idMap) {
        Object[] views = new Object[count];
        collect(root, true, views, idMap);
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
    public void h() {
        a();
    }

    /** True while bindings are pending. */
    public abstract boolean c();

    /** Applies the bindings. */
    public abstract void a();
}

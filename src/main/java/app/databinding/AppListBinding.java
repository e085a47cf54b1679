/*
 * Concrete binding for a list screen: the public constructor asks ViewDataBinding.mapBindings for
 * a four-slot array, and the private one casts each slot into the AppListBaseBinding fields and
 * rootLayout. The constructor sets dirtyFlags to 1 and runs executePendingBindings, which ends in
 * executeBindings resetting it to 0, so a new instance reports no pending bindings. The class
 * declares no binding variables, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.applockv2.R;

public class AppListBinding extends AppListBaseBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.listApp, 1);
        viewIdMap.put(R.id.tvNoApp, 2);
        viewIdMap.put(R.id.progress_circular, 3);
    }

    /**
     * Starts at -1, every bit set, and is overwritten with 1 in the constructor; every access in
     * this class holds this object's lock.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public AppListBinding(DataBindingComponent bindingComponent, View viewRoot) {

        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 4, AppListBinding.viewIdMap));
    }

    private AppListBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // The argument order follows the base constructor, not the slots: listApp is slot 1,
        // progressCircular slot 3 and tvNoApp slot 2; a view of another type at a slot makes its
        // cast throw ClassCastException.
        super(bindingComponent, viewRoot, 0, (RecyclerView) bindings[1], (ProgressBar) bindings[3], (TextView) bindings[2]);

        this.rootLayout = (ConstraintLayout)bindings[0];

        // setTag(null) clears only the view's unkeyed tag; the keyed tag set on viewRoot next is
        // stored separately.
        this.rootLayout.setTag(null);

        viewRoot.setTag(R.id.dataBinding, this);

        synchronized(this) {

            dirtyFlags = 1;
        }
        executePendingBindings();
    }

    /**
     * True for any nonzero dirtyFlags, the initial -1 included.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {

        // Clears every dirty bit, after which hasPendingBindings() returns false.
        synchronized(this) {

            dirtyFlags = 0;
        }
    }
}

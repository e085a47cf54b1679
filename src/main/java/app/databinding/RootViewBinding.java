/*
 * Concrete binding for AdLayoutBinding: a three-slot array from mapBindings gives a
 * ConstraintLayout at slot 0, which has no viewIdMap entry, the root_view ConstraintLayout at slot
 * 1 and the ad_view FrameLayout at slot 2. The base rootLayout field holds slot 1, while slot 0 is
 * kept in rootLayout2. dirtyFlags is set to 1, and executePendingBindings then clears it through
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;

public class RootViewBinding extends AdLayoutBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.root_view, 1);
        viewIdMap.put(R.id.ad_view, 2);
    }

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout2;

    public RootViewBinding(DataBindingComponent bindingComponent, View viewRoot) {

        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 3, RootViewBinding.viewIdMap));
    }

    private RootViewBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // Trace: adContainer gets slot 2 (ad_view) and the base rootLayout gets slot 1
        // (root_view), so rootLayout and rootLayout2 refer to slots 1 and 0 respectively.
        super(bindingComponent, viewRoot, 0, (FrameLayout) bindings[2], (ConstraintLayout) bindings[1]);

        this.rootLayout2 = (ConstraintLayout)bindings[0];

        // Only slot 0's unkeyed tag is cleared here; the slot 1 and 2 views keep theirs.
        this.rootLayout2.setTag(null);

        viewRoot.setTag(R.id.dataBinding, this);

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

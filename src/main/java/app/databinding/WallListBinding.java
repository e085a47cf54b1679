/*
 * Concrete binding for a list screen with a toolbar and an ad frame: a four-slot array from
 * mapBindings gives slot 0 to rootLayout and slots 1 to 3 to the toolbar, list_wall and ad_view
 * fields of WallListBaseBinding. The constructor sets dirtyFlags to 1 and calls
 * executePendingBindings, and executeBindings clears the flags back to 0, so hasPendingBindings is
 * false once construction returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.applockv2.R;

public class WallListBinding extends WallListBaseBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.list_wall, 2);
        viewIdMap.put(R.id.ad_view, 3);
    }

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public WallListBinding(DataBindingComponent bindingComponent, View viewRoot) {

        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 4, WallListBinding.viewIdMap));
    }

    private WallListBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // The base parameters are adView, listWall and toolbar, so the slots go in reverse: 3, 2,
        // 1.
        super(bindingComponent, viewRoot, 0, (FrameLayout) bindings[3], (RecyclerView) bindings[2], (Toolbar) bindings[1]);

        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);

        viewRoot.setTag(R.id.dataBinding, this);

        synchronized(this) {

            dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            // True while any bit of dirtyFlags is set, including the initial -1.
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

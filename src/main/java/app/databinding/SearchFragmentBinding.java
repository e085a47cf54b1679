/*
 * Gives the search screen typed, final references to its toolbar, search field, app list and
 * progress bar, found in one pass over the inflated views. The public constructor asks
 * ViewDataBinding.mapBindings to fill an array using viewIdMap. The private constructor casts each
 * entry into its field, tags the root with this binding and runs a first binding pass. The layout
 * has no variables, so dirtyFlags goes from -1 to 1 and then to 0, and hasPendingBindings stays
 * false after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.applockv2.R;

/**
 * Slots are 0 for the layout, 1 toolbar, 2 searchView, 3 appList, 4 loadingView; the count is 5.
 */
public class SearchFragmentBinding extends ViewDataBinding {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        // The root fills slot 0 by itself, so only child ids need an entry here; a view whose id
        // is missing from this map is not captured.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.search_view, 2);
        viewIdMap.put(R.id.app_list, 3);
        viewIdMap.put(R.id.loading_view, 4);
    }

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final SearchView searchView;

    public final RecyclerView appList;

    public final ProgressBar loadingView;

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View viewRoot) {

        // The 5 is the length of the array mapBindings builds, one more than the highest slot in
        // viewIdMap.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 5, SearchFragmentBinding.viewIdMap));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        super(bindingComponent, viewRoot, 0);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.toolbar = (Toolbar) bindings[1];
        this.searchView = (SearchView) bindings[2];
        this.appList = (RecyclerView) bindings[3];
        this.loadingView = (ProgressBar) bindings[4];

        this.rootLayout.setTag(null);

        viewRoot.setTag(R.id.dataBinding, this);

        synchronized(this) {

            // A nonzero flag is what makes the executePendingBindings call below actually run
            // executeBindings once.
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

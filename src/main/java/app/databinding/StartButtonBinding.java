/*
 * Binding for a layout with a ConstraintLayout at slot 0 and a start_btn TextView at slot 1, which
 * becomes ButtonTextBinding.textView. The constructor clears rootLayout's unkeyed tag, stores
 * itself as the keyed tag of viewRoot, marks dirtyFlags as 1 and runs executePendingBindings;
 * executeBindings sets the flags to 0, leaving hasPendingBindings false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;

public class StartButtonBinding extends ButtonTextBinding  {

    // View id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.start_btn, 1);
    }

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public StartButtonBinding(DataBindingComponent bindingComponent, View viewRoot) {

        // Two slots: slot 0 plus the single viewIdMap entry at 1.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 2, StartButtonBinding.viewIdMap));
    }

    private StartButtonBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // Passes 0 local fields, since the class declares no binding variables.
        super(bindingComponent, viewRoot, 0, (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);

        // View.getTag(R.id.dataBinding) on viewRoot returns this binding afterwards.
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

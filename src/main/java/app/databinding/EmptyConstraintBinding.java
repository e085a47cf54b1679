/*
 * Binding for a layout whose only referenced view is a ConstraintLayout: mapBindings is asked for
 * one slot with no id map, and slot 0 becomes rootLayout. The constructor marks dirtyFlags as 1
 * and runs executePendingBindings; executeBindings clears the flags to 0, after which
 * hasPendingBindings returns false.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;

public class EmptyConstraintBinding extends EmptyBaseBinding  {

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public EmptyConstraintBinding(DataBindingComponent bindingComponent, View viewRoot) {

        // With a null id map only one slot is requested, so the bindings array has length 1.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 1, null));
    }

    private EmptyConstraintBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        // Passes 0 as the local field count, since the class declares no binding variables.
        super(bindingComponent, viewRoot, 0);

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

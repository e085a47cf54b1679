/*
 * Binding for a layout whose only referenced view is a ConstraintLayout: mapBindings is called for
 * one slot with a null id map, and slot 0 becomes rootLayout. Construction writes 1 to dirtyFlags
 * and calls executePendingBindings, whose executeBindings writes 0, so hasPendingBindings then
 * returns false.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviza.applockv2.R;

public class PlainConstraintBinding extends PlainBaseBinding  {

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public PlainConstraintBinding(DataBindingComponent bindingComponent, View viewRoot) {

        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 1, null));
    }

    private PlainConstraintBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {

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

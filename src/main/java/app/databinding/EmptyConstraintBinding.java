package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import base.binding.BindingComponent;
import base.binding.res.Ids;

public class EmptyConstraintBinding extends EmptyBaseBinding  {

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public EmptyConstraintBinding(BindingComponent bindingComponent, View viewRoot) {

        // With a null id map and a count of 1, only bindings[0] is used.
        this(bindingComponent, viewRoot, ViewDataBinding.f(bindingComponent, viewRoot, 1, null));
    }

    private EmptyConstraintBinding(BindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        super(bindingComponent, viewRoot, 0);

        // Throws ClassCastException if bindings[0] is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);

        viewRoot.setTag(Ids.dataBinding, this);

        synchronized(this) {

            dirtyFlags = 1;
        }
        h();
    }

    /**
     * True while any dirty bit remains set.
     */
    @Override
    public boolean c() {

        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void a() {

        synchronized(this) {

            dirtyFlags = 0;
        }
    }
}

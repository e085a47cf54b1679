package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import base.binding.BindingComponent;
import base.binding.res.Ids;

public class PlainConstraintBinding extends PlainBaseBinding  {

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public PlainConstraintBinding(BindingComponent bindingComponent, View viewRoot) {

        // Count 1 with no id map: bindings[0], the ConstraintLayout, is the only view this binding
        // keeps.
        this(bindingComponent, viewRoot, ViewDataBinding.f(bindingComponent, viewRoot, 1, null));
    }

    private PlainConstraintBinding(BindingComponent bindingComponent, View viewRoot, Object[] bindings) {

        super(bindingComponent, viewRoot, 0);

        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);

        viewRoot.setTag(Ids.dataBinding, this);

        // Set under the same lock that c() and a() take, so c() returns true until a() runs.
        synchronized(this) {

            dirtyFlags = 1;
        }
        h();
    }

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

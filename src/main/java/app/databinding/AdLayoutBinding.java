/*
 * Abstract binding base that keeps two views, an ad container FrameLayout and a ConstraintLayout,
 * in public final fields set once by the constructor; RootViewBinding supplies both from its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AdLayoutBinding extends ViewDataBinding {

    public final FrameLayout adContainer;

    public final ConstraintLayout rootLayout;

    public AdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
    }
}

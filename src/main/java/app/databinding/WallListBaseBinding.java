/*
 * Abstract binding base holding an ad FrameLayout, a RecyclerView list and a Toolbar as public
 * final fields assigned once; WallListBinding passes them from slots 3, 2 and 1 of its bindings
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WallListBaseBinding extends ViewDataBinding {

    public final FrameLayout adView;

    public final RecyclerView listWall;

    public final Toolbar toolbar;

    public WallListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adView, RecyclerView listWall, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.adView = adView;
        this.listWall = listWall;
        this.toolbar = toolbar;
    }
}

/*
 * Abstract binding base that holds a RecyclerView list, a ProgressBar and a TextView in public
 * final fields; AppListBinding fills them from slots 1, 3 and 2 of its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppListBaseBinding extends ViewDataBinding {

    public final RecyclerView listApp;

    public final ProgressBar progressCircular;

    public final TextView tvNoApp;

    /**
     * Arguments are stored as given, so a null view stays null in its field.
     */
    public AppListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView listApp, ProgressBar progressCircular, TextView tvNoApp) {
        super(_bindingComponent, _root, _localFieldCount);

        this.listApp = listApp;
        this.progressCircular = progressCircular;
        this.tvNoApp = tvNoApp;
    }
}

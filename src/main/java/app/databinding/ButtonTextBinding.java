/*
 * Abstract binding base holding one TextView in a public final field; StartButtonBinding passes it
 * from slot 1 of its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final TextView textView;

    public ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.textView = textView;
    }
}

// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding is not served).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import c.l.e_2;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        return e_2.c(inflater, layoutId, parent, attachToParent);
    }
}

package base.binding.res;

import com.lanviza.applockv2.R;

/**
 * The view-tag key under which a bound root keeps its binding.
 */
public final class Ids {
    public static final int dataBinding = R.id.dataBinding;
}

package base.binding;

import c.l.d_2;

/**
 * The binding component type the generated bindings take; none is used, so it is always null.
 */
public interface BindingComponent extends d_2 {
}

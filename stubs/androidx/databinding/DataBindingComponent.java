// Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding is not
// served): the type of the binding component the generated bindings take.
package androidx.databinding;

public interface DataBindingComponent {
}

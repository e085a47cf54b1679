// Stand-in for the data binding runtime's binding component type, under its generated name.
package c.l;

public interface d_2 {
}

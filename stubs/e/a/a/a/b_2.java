// Stand-in for the sectioned list adapter library (not served): a section's parameters, the item
// and header row layouts.
package e.a.a.a;

public class b_2 {

    public final int a;
    public final int b;

    public b_2(b_3 builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static class b_3 {

        /** Item row layout. */
        public int a;
        /** Header row layout. */
        public int b;

        public b_3(Object unused) {
        }
    }
}

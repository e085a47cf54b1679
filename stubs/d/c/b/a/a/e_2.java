// Stand-in for the Google Mobile Ads SDK's AdRequest and its builder. A request carries nothing
// here; it only marks a load.
package d.c.b.a.a;

public class e_2 {

    public e_2(a builder) {
    }

    /** The request builder. */
    public static class a {

        public a() {
        }
    }
}

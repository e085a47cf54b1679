// Stand-in for the Google Mobile Ads SDK's video options and their builder.
package d.c.b.a.a;

public class s {

    /** The arguments are unused. */
    public s(a builder, Object unused) {
    }

    /** The video options builder. */
    public static class a {

        public boolean a = true;
    }
}

// Stand-in for the Google Mobile Ads SDK's video options and their builder.
package d.c.b.a.a;

public class s {

    /** Whether videos start muted. */
    public final boolean a;

    /** The last argument is unused. */
    public s(a builder, Object unused) {
        this.a = builder.a;
    }

    /** The video options builder. */
    public static class a {

        public boolean a = true;
    }
}

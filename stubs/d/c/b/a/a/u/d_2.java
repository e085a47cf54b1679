// Stand-in for the Google Mobile Ads SDK's native ad options and their builder.
package d.c.b.a.a.u;

import d.c.b.a.a.s;

public class d_2 {

    /** The native ad options builder. */
    public static class a {

        public s e;

        /** Builds the options. */
        public d_2 a() {
            return new d_2();
        }
    }
}

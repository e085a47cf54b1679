// Stand-in for the Google Mobile Ads SDK's request configuration and its builder.
package d.c.b.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import c.x.z;

public class p {

    /** Child-directed tag: -1 unspecified, 0 false, 1 true. */
    public final int a;
    /** Under-age-of-consent tag: -1 unspecified, 0 false, 1 true. */
    public final int b;
    /** Max ad content rating, or null. */
    public final String c_4;
    /** Test device ids. */
    public final List<String> d;

    /** The last argument is unused. */
    public p(int childDirected, int underAge, String maxRating, List<String> testDevices, Object unused) {
        this.a = childDirected;
        this.b = underAge;
        this.c_4 = maxRating;
        this.d = Collections.unmodifiableList(
                testDevices == null ? new ArrayList<>() : new ArrayList<>(testDevices));
    }

    /** The configuration builder. */
    public static class a {

        public int a = -1;
        public int b = -1;
        public String c_4 = null;
        public final List<String> d = new ArrayList<>();

        /** Sets the max ad content rating: null or "" clears it; G, PG, T and MA are accepted. */
        public a a(String rating) {
            if (rating == null || rating.isEmpty()) {
                c_4 = null;
            } else if (rating.equals("G") || rating.equals("PG") || rating.equals("T")
                    || rating.equals("MA")) {
                c_4 = rating;
            } else {
                z.d3("Invalid value passed to setMaxAdContentRating: " + rating);
            }
            return this;
        }
    }
}

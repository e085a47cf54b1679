// Stand-in for the Google Mobile Ads SDK's internal ad request builder: the test device ids.
package d.c.b.a.e.a;

import java.util.HashSet;

public class wn2 {

    public final HashSet<String> d = new HashSet<>();
}

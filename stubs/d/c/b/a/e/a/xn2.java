// Stand-in for the Google Mobile Ads SDK's internal ad request, built from wn2.
package d.c.b.a.e.a;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class xn2 {

    final Set<String> testDevices;

    public xn2(wn2 builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}

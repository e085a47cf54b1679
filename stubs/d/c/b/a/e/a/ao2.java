// Stand-in for the Google Mobile Ads SDK's MobileAds singleton: the global request configuration
// and its lock. `fill` is a test hook: while true, loads deliver placeholder ads instead of
// failing with "no fill"; app code never sets it.
package d.c.b.a.e.a;

import java.util.ArrayList;

import d.c.b.a.a.p;

public class ao2 {

    /** Test hook only: make loads fill. */
    public static boolean fill = false;

    private static final ao2 INSTANCE = new ao2();

    /** Lock guarding b. */
    public final Object a = new Object();
    /** The global request configuration. */
    public p b = new p(-1, -1, null, new ArrayList<>(), null);

    private ao2() {
    }

    public static ao2 a() {
        return INSTANCE;
    }
}

// Stand-in for the Google Mobile Ads SDK's wrapper of a loaded-native-ad listener.
package d.c.b.a.e.a;

import d.c.b.a.a.u.k;

public class o5 {

    public final k.a a;

    public o5(k.a listener) {
        this.a = listener;
    }
}

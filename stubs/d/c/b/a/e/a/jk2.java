// Stand-in for the Google Mobile Ads SDK's wrapper of an AdListener.
package d.c.b.a.e.a;

import d.c.b.a.a.c_2;

public class jk2 {

    public final c_2 a;

    public jk2(c_2 listener) {
        this.a = listener;
    }
}

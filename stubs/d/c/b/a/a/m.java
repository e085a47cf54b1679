// Stand-in for the Google Mobile Ads SDK's load error: its error code (3 = no fill).
package d.c.b.a.a;

public class m {

    public final int a;

    public m(int code) {
        this.a = code;
    }
}

// Stand-in for the Google Mobile Ads SDK's client registry: the shared client API handle.
package d.c.b.a.e.a;

public class kl2 {

    public static final kl2 j = new kl2();

    public final cl2 b = new cl2();
}

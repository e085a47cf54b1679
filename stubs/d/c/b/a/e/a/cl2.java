// Stand-in for the Google Mobile Ads SDK's client API handle (carries nothing here).
package d.c.b.a.e.a;

public class cl2 {
}

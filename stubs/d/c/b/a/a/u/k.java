// Stand-in for the Google Mobile Ads SDK's unified native ad and its loaded-ad listener.
package d.c.b.a.a.u;

public abstract class k {

    /** Headline. */
    public abstract String c();

    /** Call to action. */
    public abstract String b();

    /** Star rating, or null. */
    public abstract Double d();

    /** Advertiser, or null. */
    public abstract String a();

    /** Hears each loaded native ad. */
    public interface a {

        void a(k ad);
    }
}

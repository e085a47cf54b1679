// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks with empty defaults, so a
// listener overrides only what it needs.
package d.c.b.a.a;

public abstract class c_2 {

    /** An ad has loaded. */
    public void C() {
    }

    /** A shown ad was closed. */
    public void q() {
    }

    /** A load failed. */
    public void t(m error) {
    }
}

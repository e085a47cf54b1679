// Stand-in for the Google Mobile Ads SDK's argument check.
package d.c.b.a.a.x.b;

public final class l0 {

    private l0() {
    }

    /** Throws NullPointerException with the message when the object is null. */
    public static void g(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}

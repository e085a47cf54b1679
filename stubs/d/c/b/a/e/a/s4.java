// Stand-in for the Google Mobile Ads SDK's remote side of a native ad: its body text and release.
package d.c.b.a.e.a;

import android.os.RemoteException;

public class s4 {

    private final String body;

    public s4(String body) {
        this.body = body;
    }

    /** Body text. */
    public String f() throws RemoteException {
        return body;
    }

    /** Releases the ad; nothing to release here. */
    public void destroy() throws RemoteException {
    }
}

// Stand-in for the Google Mobile Ads SDK's native ad loader (no network): C1 answers on the main
// thread with "no fill" (error 3) to the AdListener, unless a test set ao2.fill, which delivers a
// placeholder d5 to the loaded-ad listener. A() is true from C1 until its answer is delivered.
package d.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import d.c.b.a.a.m;

public class ul2 {

    private final o5 adLoadedListener;
    private final jk2 adListener;
    private int pending;

    ul2(o5 adLoadedListener, jk2 adListener) {
        this.adLoadedListener = adLoadedListener;
        this.adListener = adListener;
    }

    /** Whether a load is in progress. */
    public synchronized boolean A() throws RemoteException {
        return pending > 0;
    }

    /** Loads a native ad. */
    public void C1(qk2 request) throws RemoteException {
        synchronized (this) {
            pending++;
        }
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        synchronized (this) {
            pending--;
        }
        if (ao2.fill) {
            if (adLoadedListener != null && adLoadedListener.a != null) {
                adLoadedListener.a.a(new d5(new s4("A placeholder ad."),
                        "Test ad", "Install", null, null, null));
            }
        } else if (adListener != null && adListener.a != null) {
            adListener.a.t(new m(3));
        }
    }
}

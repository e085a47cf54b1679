// Stand-in for the Google Mobile Ads SDK's native ad loader builder: collects the listeners and
// options, then builds the loader.
package d.c.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

public class yl2 {

    private final Context context;
    private final String adUnitId;
    private o5 adLoadedListener;
    private jk2 adListener;

    public yl2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Sets the listener for loaded native ads. */
    public void t6(o5 listener) throws RemoteException {
        this.adLoadedListener = listener;
    }

    /** Sets the ad listener (failures). */
    public void V0(jk2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** Sets the native ad options. */
    public void k4(t2 options) throws RemoteException {
    }

    /** Builds the loader. */
    public ul2 j5() throws RemoteException {
        return new ul2(adLoadedListener, adListener);
    }
}

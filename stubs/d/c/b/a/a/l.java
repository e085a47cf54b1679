// Stand-in for the Google Mobile Ads SDK's interstitial ad (no network): a load answers on the
// main thread with "no fill" (error 3), unless a test set ao2.fill, which makes it loaded.
package d.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.x.z;

import d.c.b.a.e.a.ao2;

public class l {

    private final Context context;
    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void d(String unitId) {
        this.adUnitId = unitId;
    }

    /** Sets the listener; the one set at answer time hears each result. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; it counts as closed at once, and q() is posted. */
    public void f() {
        if (!loaded) {
            z.Q2("The interstitial has not loaded.", null);
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            c_2 listener = this.listener;
            if (listener != null) {
                listener.q();
            }
        });
    }

    private void answer() {
        c_2 listener = this.listener;
        loaded = ao2.fill;
        if (loaded) {
            if (listener != null) {
                listener.C();
            }
        } else if (listener != null) {
            listener.t(new m(3));
        }
    }
}

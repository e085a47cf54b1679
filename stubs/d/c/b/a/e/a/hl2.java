// Stand-in for the Google Mobile Ads SDK's factory of native ad loader builders.
package d.c.b.a.e.a;

import android.content.Context;

public class hl2 {

    private final String adUnitId;

    public hl2(cl2 clientApi, Context context, String adUnitId, za adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Creates a loader builder for the ad unit. */
    public yl2 b(Context context, boolean unused) {
        return new yl2(context, adUnitId);
    }
}

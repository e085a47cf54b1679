// Stand-in for the Google Mobile Ads SDK's request parcel: what the native loader's C1 takes.
package d.c.b.a.e.a;

import android.content.Context;

import java.util.Set;

public class qk2 {

    final Set<String> testDevices;

    private qk2(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Makes the parcel for a request. */
    public static qk2 a(Context context, xn2 request) {
        return new qk2(request.testDevices);
    }
}

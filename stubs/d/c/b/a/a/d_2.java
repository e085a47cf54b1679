// Stand-in for the Google Mobile Ads SDK's AdLoader: the context and the native ad loader.
package d.c.b.a.a;

import android.content.Context;

import d.c.b.a.e.a.ul2;

public class d_2 {

    public final Context a;
    public final ul2 b;

    public d_2(Context context, ul2 loader) {
        this.a = context;
        this.b = loader;
    }
}

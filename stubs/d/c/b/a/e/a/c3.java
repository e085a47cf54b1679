// Stand-in for the Google Mobile Ads SDK's native ad image: its drawable.
package d.c.b.a.e.a;

import android.graphics.drawable.Drawable;

public class c3 {

    public final Drawable b;

    public c3(Drawable drawable) {
        this.b = drawable;
    }
}

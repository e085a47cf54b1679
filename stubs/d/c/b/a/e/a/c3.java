// Stand-in for the Google Mobile Ads SDK's native ad image: its drawable.
package d.c.b.a.e.a;

import android.graphics.drawable.Drawable;

public class c3 {

    public Drawable b;
}

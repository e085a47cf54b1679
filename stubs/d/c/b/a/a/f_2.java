// Stand-in for the Google Mobile Ads SDK's AdSize: a banner's width and height in dp.
package d.c.b.a.a;

import android.content.Context;

public class f_2 {

    /** Standard banner, 320x50 dp. */
    public static final f_2 g = new f_2(320, 50);

    /** Large banner, 320x100 dp. */
    public static final f_2 k = new f_2(320, 100);

    final int width;
    final int height;

    f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A full-width banner size for the given width in dp; its height scales with the width (50 to 90 dp). */
    public static f_2 a(Context context, int width) {
        int height = Math.round(width * 50f / 320f);
        return new f_2(width, Math.max(50, Math.min(90, height)));
    }
}

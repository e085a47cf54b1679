/*
 * Rate-dialog click handler that fills the first two stars of their row and outlines the rest by
 * passing star1 and star2 to Utils.lightStars; onClick reads only those two fields.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.rating.HostActivity;

/**
 * The rate dialog's second star: lights the first two.
 */
public class SecondStarClickListener implements View.OnClickListener {
    public final ImageView star1;
    public final ImageView star2;
    public final Dialog dialog;
    public final Context context;
    public final HostActivity host;

    public SecondStarClickListener(ImageView star1, ImageView star2, Dialog dialog, Context context, HostActivity host) {
        this.star1 = star1;
        this.star2 = star2;
        this.dialog = dialog;
        this.context = context;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Two stars are passed, so children 0 and 1 of star1's parent get the filled image.
        Utils.lightStars(star1, star2);
    }
}

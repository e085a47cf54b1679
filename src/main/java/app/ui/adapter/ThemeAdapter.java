package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.x.z;

import com.lanviza.applockv2.R;

import d.b.a.h;
import d.b.a.i;
import d.b.a.m.m;
import d.b.a.m.w.c.l;
import d.b.a.m.w.c.q;
import d.b.a.s.j;
import d.c.b.b.g0.u;

import app.lock.fragment.ChangeWallpaperFragment;
import app.prefs.PreferenceStore;

/**
 * Wallpaper list; the selected index is the style_theme pref, which defaults to 0.
 */
public class ThemeAdapter extends RecyclerView.e_2 {
    public Context context;
    public OnThemeSelectedListener listener;
    public int[] wallpapers;

    public interface OnThemeSelectedListener {
    }

    public static class ThemeViewHolder extends RecyclerView.a0 {
        public ImageView contentImage;
        public ImageView closeIcon;

        public ThemeViewHolder(View view) {
            super(view);
            this.contentImage = (ImageView) view.findViewById(R.id.image_content);
            this.closeIcon = (ImageView) view.findViewById(R.id.ic_close);
        }
    }

    public ThemeAdapter(Context context) {
        // The array index is what style_theme stores, so reordering changes which wallpaper a
        // saved choice points to.
        int[] array = new int[12];
        array[0] = R.drawable.bg_lock;
        array[1] = R.drawable.s2;
        array[2] = R.drawable.s3;
        array[3] = R.drawable.s4;
        array[4] = R.drawable.s5;
        array[5] = R.drawable.s6;
        array[6] = R.drawable.s7;
        array[7] = R.drawable.s8;
        array[8] = R.drawable.s9;
        array[9] = R.drawable.s10;
        array[10] = R.drawable.s11;
        array[11] = R.drawable.s12;

        // Clicks do nothing until listener is set, and onWallpaperClick casts it to
        // ChangeWallpaperFragment.
        this.listener = null;
        this.wallpapers = array;
        this.context = context;
    }

    @Override
    public void d(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.a0 f(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme_wall, viewGroup, false);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int[] size = new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
        // Full width, height half the screen width times 1.6. A 1080 px wide screen gives 864 px.
        // Screen height is not used.
        itemView.setLayoutParams(new AbsListView.LayoutParams(-1, (int) ((((double) size[0]) * 0.5d) * 1.6d)));
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void e(RecyclerView.a0 viewHolder, int position) {
        ThemeViewHolder themeHolder = (ThemeViewHolder) viewHolder;

        i requestManager = d.b.a.b_2.d(this.context);
        Integer wallpaperResource = Integer.valueOf(this.wallpapers[position]);
        // throw null raises NullPointerException; the same pattern guards loadRequest and
        // glideContext.c below.
        if (requestManager == null) {
            throw null;
        }

        // Builds a Drawable request for the wallpaper resource id.
        h requestBuilder = new h(requestManager.b, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = wallpaperResource;
        requestBuilder.J = true;
        d.b.a.q.e_2 requestOptions = new d.b.a.q.e_2();
        m signature = d.b.a.r.a.c(requestBuilder.B);
        d.b.a.q.e_2 clonedOptions = (d.b.a.q.e_2) requestOptions.l(signature);
        h loadRequest = requestBuilder.a(clonedOptions);

        ImageView imageView = themeHolder.contentImage;

        if (loadRequest == null) {
            throw null;
        }

        j.a();
        z.g(imageView, "Argument must not be null");

        // Pick a transformation from the image view's scale type
        d.b.a.q.a requestOptions2 = loadRequest;
        // The scale type picks the transformation only when bit 2048 of loadRequest.b is clear and
        // o is true; otherwise loadRequest's options are used unchanged.
        if (!d.b.a.q.a.e(loadRequest.b, 2048) && loadRequest.o && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    requestOptions2 = loadRequest.b_4().f(l.c, new d.b.a.m.w.c.i());
                    break;
                case CENTER_INSIDE:
                    requestOptions2 = loadRequest.b_4().f(l.b, new d.b.a.m.w.c.j());
                    requestOptions2.z_2 = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions2 = loadRequest.b_4().f(l.a, new q());
                    requestOptions2.z_2 = true;
                    break;
                case FIT_XY:
                    requestOptions2 = loadRequest.b_4().f(l.b, new d.b.a.m.w.c.j());
                    requestOptions2.z_2 = true;
                    break;
                default:
                    break;
            }
        }

        d.b.a.d_2 glideContext = loadRequest.E;
        Class transcodeClass = loadRequest.D;
        if (glideContext.c == null) {
            throw null;
        }

        d.b.a.q.h.e_2 targetType;
        // Bitmap and Drawable transcode classes are the only targets; anything else throws
        // IllegalArgumentException.
        if (Bitmap.class.equals(transcodeClass)) {
            targetType = new d.b.a.q.h.b_2(imageView);
        } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
            targetType = new d.b.a.q.h.d_2(imageView);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Unhandled class: ");
            sb.append(transcodeClass);
            sb.append(", try .as*(Class).transcode(ResourceTranscoder)");
            throw new IllegalArgumentException(sb.toString());
        }

        loadRequest.s(targetType, null, requestOptions2, d.b.a.s.e_2.a);

        // Tags the row view with its position.
        themeHolder.a_4.setTag(Integer.valueOf(position));
        // Recycled holders keep the old image, so non-selected rows must clear the check mark
        // explicitly.
        if (PreferenceStore.getInstance().prefs.getInt("style_theme", 0) == position) {
            themeHolder.closeIcon.setImageResource(R.drawable.ic_check_triggger);
        } else {
            themeHolder.closeIcon.setImageBitmap(null);
        }
        // The lambda captures this bind's position; a rebind installs a new one.
        themeHolder.contentImage.setOnClickListener(view -> onWallpaperClick(position, view));
    }

    public void onWallpaperClick(int position, View view) {
        if (this.listener != null) {
            ChangeWallpaperFragment changeWallpaperFragment = (ChangeWallpaperFragment) this.listener;
            // The choice is saved before the interstitial and toast run.
            PreferenceStore.getInstance().prefs.edit().putInt("style_theme", position).apply();
            // The interstitial is shown only when its a() check passes.
            if (changeWallpaperFragment.interstitialAd.a()) {
                changeWallpaperFragment.interstitialAd.f();
            }
            u.C(changeWallpaperFragment.context, R.string.change_wall_success);
            changeWallpaperFragment.adapter.a_4.b();
        }
    }

    @Override
    public int a() {
        // The count is always the twelve wallpapers in the array.
        return this.wallpapers.length;
    }
}

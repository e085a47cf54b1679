/*
 * Shows twelve built-in wallpapers and lets the user pick one as the theme. The chosen index is
 * stored under style_theme in PreferenceStore, and each bind compares its position with that value
 * to place the check mark. A tap goes to onWallpaperClick, which acts only once listener has been
 * set to a ChangeWallpaperFragment. It then saves the index and asks that fragment's adapter to
 * redraw.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanviza.applockv2.R;

import app.lock.fragment.ChangeWallpaperFragment;
import app.prefs.PreferenceStore;
import app.util.Utils;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public OnThemeSelectedListener listener;
    public int[] wallpapers;

    public interface OnThemeSelectedListener {
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView closeIcon;

        public ThemeViewHolder(View view) {
            super(view);
            this.contentImage = view.findViewById(R.id.image_content);
            this.closeIcon = view.findViewById(R.id.ic_close);
        }
    }

    public ThemeAdapter(Context context) {
        // Array positions are the stored theme index, so reordering entries changes which
        // wallpaper an existing saved index selects.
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

        // Starts null, so taps do nothing until another class assigns the listener.
        this.listener = null;
        this.wallpapers = array;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme_wall, viewGroup, false);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int[] size = new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
        // Row height is 0.8 of the screen width; for example, 1080 px wide gives 1080 * 0.5 * 1.6
        // = 864 px.
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) ((((double) size[0]) * 0.5d) * 1.6d)));
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder themeHolder = (ThemeViewHolder) viewHolder;

        Integer wallpaperResource = Integer.valueOf(this.wallpapers[position]);
        Glide.with(this.context).load(wallpaperResource).into(themeHolder.contentImage);

        themeHolder.itemView.setTag(Integer.valueOf(position));
        // With no saved value, the default 0 marks the first wallpaper as chosen.
        if (PreferenceStore.getInstance().prefs.getInt("style_theme", 0) == position) {
            themeHolder.closeIcon.setImageResource(R.drawable.ic_check_triggger);
        } else {
            // Clearing the image is needed because a recycled row may still show another row's
            // check mark.
            themeHolder.closeIcon.setImageBitmap(null);
        }
        themeHolder.contentImage.setOnClickListener(view -> onWallpaperClick(position, view));
    }

    public void onWallpaperClick(int position, View view) {
        if (this.listener != null) {
            // The cast throws ClassCastException if the listener is anything other than a
            // ChangeWallpaperFragment.
            ChangeWallpaperFragment changeWallpaperFragment = (ChangeWallpaperFragment) this.listener;
            // apply writes to disk asynchronously, but the in-memory value changes at once, so the
            // rebind below already sees the new index.
            PreferenceStore.getInstance().prefs.edit().putInt("style_theme", position).apply();
            // The interstitial is shown only when it has loaded.
            if (changeWallpaperFragment.interstitialAd.isLoaded()) {
                changeWallpaperFragment.interstitialAd.show();
            }
            Utils.showSuccessToast(changeWallpaperFragment.context, R.string.change_wall_success);
            // Rebinds every row so the check mark moves to the new position.
            changeWallpaperFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.length;
    }
}

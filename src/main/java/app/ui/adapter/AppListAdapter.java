/*
 * Supplies one titled section of app rows to a sectioned RecyclerView adapter, built on the
 * library's Section class. The header shows the title, and each row binds one AppInfo from the
 * list passed in. Taps and long presses are not handled here but passed to the AppListener, so the
 * listener owns changing lock state and refreshing the rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.applockv2.R;

import java.util.ArrayList;

import app.model.AppInfo;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class AppListAdapter extends Section {
    public ArrayList<AppInfo> apps;
    public AppListener listener;
    public String title;

    public AppListAdapter(String title, ArrayList<AppInfo> apps, Context context, AppListener listener) {
        super(createSectionConfig());
        this.title = title;
        // Keeps the caller's list itself, so later changes to it show up in the count and bindings
        // once the owner refreshes the view.
        this.apps = apps;
        this.listener = listener;
    }

    /**
     * Does not change appInfo. It hands the listener the inverted flag (locked true sends false)
     * and relies on the listener to update the model and rebind.
     */
    public void toggleLock(AppInfo appInfo, View view) {
        this.listener.onLockChanged(appInfo, !appInfo.locked);
    }

    @Override
    public int getContentItemsTotal() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((SectionViewHolder) holder).titleText.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new AppViewHolder(view);
    }

    /**
     * Shows the app's icon, name and lock state; a tap toggles the lock, a long press reaches the
     * listener's onSectionClick.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        AppInfo appInfo = apps.get(position);
        holder.icon.setImageDrawable(appInfo.icon);
        holder.nameText.setText(appInfo.appName);
        holder.lockIcon.setImageResource(appInfo.locked ? R.drawable.ic_locked : R.drawable.ic_unlocked);
        // Listeners are set anew on each bind because rows are recycled; the lambda captures this
        // row's AppInfo.
        holder.itemView.setOnClickListener(view -> toggleLock(appInfo, view));
        // The long press reports the holder's position at press time, not the position passed to
        // this bind.
        holder.itemView.setOnLongClickListener(new AppLongClickListener(this, holder));
    }

    public interface AppListener {

        /**
         * Receives the requested new lock state, not the current one.
         */
        void onLockChanged(AppInfo appInfo, boolean locked);

        /**
         * Called on a long press with the holder's getAdapterPosition, which is a position in the
         * whole adapter, header rows included.
         */
        void onSectionClick(int position);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public ImageView lockIcon;
        public RelativeLayout sectionLayout;
        public LinearLayout itemLayout;


        public AppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.ic_app);
            this.nameText = view.findViewById(R.id.text_name_app);
            this.lockIcon = view.findViewById(R.id.ic_state_lock);
            this.sectionLayout = view.findViewById(R.id.viewSection);
            this.itemLayout = view.findViewById(R.id.layout_item);
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final View background;
        public final TextView titleText;

        public SectionViewHolder(View view) {
            super(view);
            this.background = view.findViewById(R.id.view_background);
            this.titleText = view.findViewById(R.id.tvSection);
        }
    }

    // Section parameters: item layout and header layout
    private static SectionParameters createSectionConfig() {
        SectionParameters.Builder sectionConfigBuilder = new SectionParameters.Builder(null);
        sectionConfigBuilder.itemResourceId = R.layout.item_app_info_ads;
        sectionConfigBuilder.headerResourceId = R.layout.item_section_app;
        return new SectionParameters(sectionConfigBuilder, null);
    }

}

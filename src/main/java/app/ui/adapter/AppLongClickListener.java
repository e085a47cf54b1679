/*
 * Forwards a long press on an app row to the adapter's listener as onSectionClick, with the
 * holder's current adapter position; returning false leaves the press unconsumed.
 */
package app.ui.adapter;

import android.view.View;

public class AppLongClickListener implements View.OnLongClickListener {
    public final AppListAdapter adapter;
    public final AppListAdapter.AppViewHolder holder;

    public AppLongClickListener(AppListAdapter appListAdapter, AppListAdapter.AppViewHolder appViewHolder) {
        this.adapter = appListAdapter;
        this.holder = appViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onSectionClick(this.holder.getAdapterPosition());
        return false;
    }
}

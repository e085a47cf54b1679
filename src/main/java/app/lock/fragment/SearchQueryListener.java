/*
 * Feeds SearchView text changes into AppListFragment.AppListRefreshTask, passing the keywords
 * together with AppListFragment.lastFilter; submitting does nothing extra.
 */
package app.lock.fragment;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final AppListFragment fragment;


    public SearchQueryListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String keywords) {
        if (!fragment.loaded) {
            return false;
        }

        // An empty query with no stored filter has nothing to refresh, so no task is started.
        if(keywords.isEmpty() && AppListFragment.lastFilter == null){
            return false;
        }

        new AppListFragment.AppListRefreshTask().execute(keywords, AppListFragment.lastFilter);

        return false;
    }
}

package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brivivel.android.app.R;

/**
 * A fragment with a search field in the toolbar. Its query is in {@link #searchController};
 * subclasses hear of each change in {@link #onSearchQueryChanged(String)}.
 */
public abstract class SearchableFragment extends BaseAppFragment {

    /**
     * The controller is created with the fragment, so the query and the enabled flag outlive the
     * view and any rebuilt menu.
     */
    protected final SearchController searchController = new SearchController();

    /**
     * This is null until the menu is created. setSearchEnabled checks for that.
     */
    private MenuItem searchItem;

    /**
     * The search state of the fragment: the query typed (empty when none) and whether search is
     * offered.
     */
    public static class SearchController {

        /**
         * The query is never null here, since equals is called on it for each text change.
         */
        private String query = "";
        private boolean enabled = true;

        public String getQuery() {
            return query;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and no search item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        searchItem = menu.add(R.string.search).setIcon(R.drawable.abc_ic_search_api_material);
        MenuItemCompat.setShowAsAction(searchItem,
                MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = new SearchView(getActivity());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to SearchView's default handling. Only text
                // changes update the query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Repeated identical text does not reach the subclass. Only a real change updates
                // the query and calls onSearchQueryChanged.
                if (!searchController.query.equals(newText)) {
                    searchController.query = newText;
                    onSearchQueryChanged(newText);
                }
                return true;
            }
        });
        MenuItemCompat.setActionView(searchItem, searchView);
        // This applies an enabled state set while no menu existed.
        searchItem.setVisible(searchController.enabled);
    }

    /**
     * Shows or hides the search field; the query stays.
     */
    protected void setSearchEnabled(boolean enabled) {
        // It is a no-op when unchanged. Before the menu exists, only the flag is stored and it is
        // applied in onCreateOptionsMenu.
        if (searchController.enabled != enabled) {
            searchController.enabled = enabled;
            if (searchItem != null) {
                searchItem.setVisible(enabled);
            }
        }
    }

    /**
     * The query changed (empty: search closed).
     */
    protected void onSearchQueryChanged(String query) {
    }
}

/*
 * Builds the suggestion query for a search view. A content URI is assembled from the provider
 * authority, the optional suggest path and a fixed segment. It is then run through the stored
 * context's content resolver.
 */
package unnamed;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

/**
 * Adapter of a search view's suggestions, read from the searchable's suggestions provider.
 */
public abstract class SearchSuggestionsAdapter extends CursorListAdapter {
    public final Context context;
    public final View searchView;
    public final SearchableInfo searchable;

    public SearchSuggestionsAdapter(Context context, View searchView, SearchableInfo searchable) {
        this.context = context;
        this.searchView = searchView;
        this.searchable = searchable;
    }

    /** Queries the suggestions provider for the text; null when the searchable has none. */
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        if (searchable == null) {
            return null;
        }
        String authority = searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(authority).query("").fragment("");
        String path = searchable.getSuggestPath();
        if (path != null) {
            uri.appendEncodedPath(path);
        }
        uri.appendPath("search_suggest_query");
        String selection = searchable.getSuggestSelection();
        String[] args = null;
        // With a selection set, the typed text goes to the provider as the only selection
        // argument. Without one, it is appended as the last path segment, so "cafe" ends the URI
        // with search_suggest_query/cafe.
        if (selection != null) {
            args = new String[] {query};
        } else {
            uri.appendPath(query);
        }
        // The limit query parameter asks the provider for at most 50 rows.
        uri.appendQueryParameter("limit", String.valueOf(50));
        return context.getContentResolver().query(uri.build(), null, selection, args, null);
    }
}

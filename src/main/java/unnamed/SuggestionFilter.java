/*
 * Produces search suggestions for the typed text by querying them, then hands the resulting cursor
 * to the adapter. The Filter framework calls performFiltering on a worker thread and then
 * publishResults on the UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionFilter extends Filter {
    public CursorListAdapter adapter;

    public final CharSequence convertResultToString(Object obj) {
        return this.adapter.convertToString((Cursor) obj);
    }

    
    public final FilterResults performFiltering(CharSequence charSequence) {
        CursorListAdapter baseAdapter = this.adapter;
        View currentDropDownView = ((SearchSuggestionsAdapter) baseAdapter).searchView;
        Cursor cursor = null;
        // Null text is queried as an empty string.
        String charSequence2 = charSequence == null ? "" : charSequence.toString();
        // Queries only while the search view and its window are both visible, 0 being
        // View.VISIBLE.
        if (currentDropDownView.getVisibility() == 0 && currentDropDownView.getWindowVisibility() == 0) {
            try {
                SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) baseAdapter;
                cursor = suggestionsAdapter.querySuggestions(suggestionsAdapter.searchable, charSequence2);
                if (cursor != null) {
                    // getCount runs inside the try, so an exception it throws is caught and logged
                    // just like a query failure.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                
                // A failed query is logged and leaves cursor null, which produces empty results
                // below.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Cursor cursor = this.adapter.cursor;
        Object obj = filterResults.values;
        // Only a new non-null cursor replaces the adapter's, so empty results leave the current
        // cursor in place.
        if (obj != null && obj != cursor) {
            this.adapter.changeCursor((Cursor) obj);
        }
    }
}

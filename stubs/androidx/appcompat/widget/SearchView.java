package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Stand-in for AppCompat's SearchView. Only bundled library code names it: mExpandedInActionView
 * tells whether mCollapsedImeOptions holds the text field's saved IME options.
 */
public class SearchView extends LinearLayout {
    public final SearchAutoComplete mSearchSrcTextView;
    public CharSequence mUserQuery;
    public boolean mExpandedInActionView;
    public int mCollapsedImeOptions;

    public SearchView(Context context) {
        super(context);
        this.mSearchSrcTextView = new SearchAutoComplete(context);
        addView(this.mSearchSrcTextView);
    }

    public void setIconified(boolean iconify) {
        updateViewsVisibility(iconify);
    }

    /** Shows the text field unless collapsed. */
    public void updateViewsVisibility(boolean collapsed) {
        this.mSearchSrcTextView.setVisibility(collapsed ? GONE : VISIBLE);
    }

    /** The search text field. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}

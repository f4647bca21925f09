package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Stand-in for AppCompat's SearchView. Only bundled library code names it: s is the text field,
 * b0 the query, c0 whether the IME options are saved, d0 the saved IME options.
 */
public class SearchView extends LinearLayout {
    public final SearchAutoComplete s;
    public CharSequence b0;
    public boolean c0;
    public int d0;

    public SearchView(Context context) {
        super(context);
        this.s = new SearchAutoComplete(context);
        addView(this.s);
    }

    public void setIconified(boolean iconify) {
        updateViewsVisibility(iconify);
    }

    /** Shows the text field unless collapsed. */
    public void updateViewsVisibility(boolean collapsed) {
        this.s.setVisibility(collapsed ? GONE : VISIBLE);
    }

    /** The search text field. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}

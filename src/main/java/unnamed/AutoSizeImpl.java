package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * API-level hooks of text auto-sizing; subclasses use the newer TextView calls.
 */
public class AutoSizeImpl {
    /** Whether the text view scrolls horizontally. */
    public boolean isHorizontallyScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }

    /** Copies settings of the text view onto the layout builder. */
    public void computeAndSetTextDirection(StaticLayout.Builder builder, TextView textView) {
    }
}

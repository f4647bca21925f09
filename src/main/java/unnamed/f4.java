package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * API-level hooks of text auto-sizing; subclasses use the newer TextView calls.
 */
public class f4 {
    /** Whether the text view scrolls horizontally. */
    public boolean a(TextView textView) {
        return textView.isHorizontallyScrollable();
    }

    /** Copies settings of the text view onto the layout builder. */
    public void b(StaticLayout.Builder builder, TextView textView) {
    }
}

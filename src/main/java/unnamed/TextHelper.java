package unnamed;

import android.graphics.Typeface;

/**
 * Text settings of a text view: its style and the font typeface, which may arrive later.
 */
public class TextHelper {
    public boolean awaitingFont;
    public Typeface fontTypeface;
    public int textStyle;
}

package unnamed;

import android.view.WindowInsets;

/**
 * Insets backed by platform WindowInsets (c), with the root view's visible insets (e).
 */
public class d21 extends InsetsCompat {
    public final WindowInsets c;
    public InsetsValue e;

    public d21(WindowInsetsWrapper owner, WindowInsets platformInsets) {
        super(owner);
        this.c = platformInsets;
    }
}

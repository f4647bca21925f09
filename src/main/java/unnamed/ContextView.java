package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context that hands every call to the context it wraps.
 */
public class ContextView extends ContextWrapper {
    public ContextView(Context base) {
        super(base);
    }
}

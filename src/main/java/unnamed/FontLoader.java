/*
 * Caches one Typeface per font resource id in a static map shared by every caller, and guards all
 * access by locking that map. A lookup that misses loads the font from the context's resources,
 * stores it and returns it. getFont only forwards to load.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.HashMap;

/** Loads the app's bundled fonts by resource id, once each. */
public final class FontLoader {
    public static final HashMap<Integer, Typeface> cache = new HashMap<>();

    private FontLoader() {
    }

    public static Typeface load(Context context, int fontRes) {
        // Checking and filling the cache under one lock means two threads asking for the same new
        // id load it only once.
        synchronized (cache) {
            Typeface typeface = cache.get(fontRes);
            if (typeface == null) {
                try {
                    typeface = context.getResources().getFont(fontRes);
                } catch (Resources.NotFoundException e) {
                    // A missing resource falls back to the default typeface, and this fallback is
                    // cached too, so later calls for the same id return it without trying again.
                    typeface = Typeface.DEFAULT;
                }
                cache.put(fontRes, typeface);
            }
            return typeface;
        }
    }

    public static Typeface getFont(Context context, int fontRes) {
        return load(context, fontRes);
    }
}

package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * A delivered push message: d is the bundle it arrived in, e the data map built from it on first
 * use (null until then).
 */
public final class hl0 {
    public final Bundle d;
    public Map<String, String> e;

    public hl0(Bundle bundle) {
        this.d = bundle;
    }
}

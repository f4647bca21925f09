/*
 * Applies permitUnsafeIntentLaunch, an API 31 method, to a StrictMode VM policy builder.
 */
package unnamed;

import android.os.StrictMode;

public abstract class StrictModeApi31 {

    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}

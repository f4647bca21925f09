package unnamed;

import android.os.Build;

/**
 * The SDK level of the device.
 */
public final class SdkVersions {
    public static final Integer sdkLevel = Build.VERSION.SDK_INT;
}

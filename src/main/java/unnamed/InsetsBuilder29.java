package unnamed;

import android.view.WindowInsets;

/**
 * Builds window insets with the platform builder of SDK 29.
 */
public class InsetsBuilder29 extends InsetsBuilder {
    public final WindowInsets.Builder builder = new WindowInsets.Builder();

    @Override
    public WindowInsetsWrapper build() {
        return WindowInsetsWrapper.wrap(null, builder.build());
    }
}

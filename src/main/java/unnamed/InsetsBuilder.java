package unnamed;

/**
 * Builds window insets; below SDK 29 there are no platform insets to build.
 */
public class InsetsBuilder {
    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper();
    }
}

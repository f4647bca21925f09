package unnamed;

/**
 * Builds window insets with the platform builder of SDK 30.
 */
public class InsetsBuilder30 extends InsetsBuilder29 {
}

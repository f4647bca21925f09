package unnamed;

/**
 * An insets animation in progress.
 */
public class InsetsAnimationState {
}

package unnamed;

/**
 * A style applied to a notification while it is built.
 */
public abstract class NotificationStyle {
    public NotificationStyle(int kind) {
    }

    /** Applies the style to the builder held by the state. */
    public abstract void apply(MapState state);

    /** The class name the style is saved under. */
    public abstract String getStyleName();
}

package unnamed;

/**
 * The listener of the map's move-threshold detector (TouchRegistry.settings); it acts for the
 * gesture detector that built it.
 */
public final class ShoveListener {
    public final MapAnimationController detector;

    public ShoveListener(MapAnimationController detector) {
        this.detector = detector;
    }
}

package unnamed;

/** Auto-scroll of a drop-down list while a drag holds near its edge (bundled AppCompat code). */
public abstract class FlingHelper {
    public ListContainer view;
    public ListContainer target;
    public FlingState state;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    /** Whether the list can still scroll in the current direction. */
    public abstract boolean canContinue();
}

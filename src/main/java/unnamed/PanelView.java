package unnamed;

/** A view that applies its pending change on the next frame (bundled library code). */
public abstract class PanelView {
    public Object pending;

    public abstract void flush();
}

package unnamed;

/**
 * Where one pointer went down and where it is now.
 */
public final class PointerState {
    public final float startX;
    public final float startY;
    public float x;
    public float y;

    public PointerState(float x, float y) {
        this.startX = x;
        this.startY = y;
        this.x = x;
        this.y = y;
    }
}

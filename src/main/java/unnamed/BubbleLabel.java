package unnamed;

import android.graphics.Canvas;

/** A side label of a map pin: its width in pixels and what draws it. */
public final class BubbleLabel {
    public final float width;
    public final Drawer drawer;

    public BubbleLabel(float width, Drawer drawer) {
        this.width = width;
        this.drawer = drawer;
    }

    /** Draws the label with its left edge at x, centred on centerY. */
    public interface Drawer {
        void draw(Canvas canvas, float x, float centerY);
    }
}

/*
 * Callbacks for the lifecycle and frames of a drawing surface; transparent is a flag the renderer
 * carries.
 */
package unnamed;

import android.view.Surface;

/**
 * Renderer driven by a TextureRenderThread.
 */
public abstract class RenderCallback {
    public boolean transparent;

    public abstract void onSurfaceCreated(Surface surface);

    public abstract void onSurfaceChanged(int width, int height);

    public abstract void onDrawFrame();

    public abstract void onSurfaceDestroyed();
}

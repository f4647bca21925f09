package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.LinkedList;

// The thread that actually renders into the texture, calling onSurfaceCreated, onSurfaceChanged, and onDrawFrame at the
// appropriate times.
public final class TextureRenderThread extends Thread implements TextureView.SurfaceTextureListener {
    /**
     * Every field below up to tasks is read and written only while holding this lock. The render
     * loop and the TextureView callbacks use it both to guard the fields and to wait and notify.
     */
    public final Object lock = new Object();

    // Protected by lock:
    public int width;
    public int height;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public boolean surfaceReady, exited, destroyed, paused, stopped, sizeChanged, drawPending;
    public final LinkedList<Runnable> tasks = new LinkedList<>();

    public final RenderCallback callback;

    /**
     * The view is opaque unless the callback asks for transparency. Registering as the listener is
     * all the setup done here; the thread must still be started.
     */
    public TextureRenderThread(TextureView view, RenderCallback callback) {
        view.setOpaque(!callback.transparent);
        view.setSurfaceTextureListener(this);
        this.callback = callback;
    }

    @Override
    public void run() {
        // These locals are copied from the shared fields under the lock so the callbacks below can
        // run outside it.
        int width = -1;
        int height = -1;
        boolean surfaceCreated = false;
        boolean sizeChanged;
        try {
            while (true) {
                Runnable r;
                synchronized (lock) {
                    while (true) {
                        if (stopped) {
                            return;
                        }
                        // Queued tasks take priority over any surface event or draw; a task pass
                        // clears both flags so nothing else runs in that pass.
                        if (!tasks.isEmpty()) {
                            r = tasks.remove(0);
                            surfaceCreated = false;
                            sizeChanged = false;
                            break;
                        } else if (destroyed) {
                            // The render thread tears the surface down itself, then clears
                            // surfaceReady and notifies, which wakes onSurfaceTextureDestroyed
                            // waiting on the UI side.
                            if (surface != null) {
                                callback.onSurfaceDestroyed();
                                surface.release();
                                this.surface = null;
                            }
                            surfaceReady = false;
                            destroyed = false;
                            lock.notifyAll();
                            r = null;
                            surfaceCreated = false;
                            sizeChanged = false;
                            break;
                        } else if (surfaceTexture == null || paused || !drawPending) {
                            lock.wait();
                        } else {
                            width = this.width;
                            height = this.height;
                            // The Surface is created lazily on the first draw after a texture
                            // becomes available; that pass reports created and then changed with
                            // the current size.
                            if (this.surface == null) {
                                this.surface = new Surface(surfaceTexture);
                                surfaceReady = true;
                                surfaceCreated = true;
                            } else {
                                surfaceCreated = false;
                            }
                            sizeChanged = this.sizeChanged;
                            this.sizeChanged = false;
                            drawPending = false;
                            r = null;
                            break;
                        }
                    }
                }

                // Callbacks run outside the lock so the TextureView callbacks are never blocked
                // while rendering.
                if (r != null) {
                    r.run();
                } else if (surfaceCreated) {
                    callback.onSurfaceCreated(this.surface);
                    callback.onSurfaceChanged(width, height);
                } else if (sizeChanged) {
                    callback.onSurfaceChanged(width, height);
                } else if (this.surface != null) {
                    callback.onDrawFrame();
                }
            }
        } catch (InterruptedException e) {
            // fall through to shutdown.
        } finally {
            // Whether the loop exits on stopped or on interruption, the surface is released and
            // exited is set. The notifyAll wakes any thread waiting in onSurfaceTextureDestroyed.
            synchronized (lock) {
                releaseSurface();
                exited = true;
                lock.notifyAll();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (lock) {
            this.surfaceTexture = surfaceTexture;
            this.width = width;
            this.height = height;
            drawPending = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            this. surfaceTexture = null;
            destroyed = true;
            drawPending = false;
            lock.notifyAll();
            // Blocks until the render thread has released the surface or has exited, so returning
            // true, which lets TextureView release the SurfaceTexture, happens after
            // onSurfaceDestroyed.
            while ((surfaceReady) && !exited) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and keeps waiting, since returning before the
                    // surface is released would hand back a texture still in use.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (lock) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            drawPending = true;
            lock.notifyAll();
        }
    }

    /**
     * Expects the caller to hold lock, as the run loop's finally block does.
     */
    public void releaseSurface() {
        if (surface != null) {
            callback.onSurfaceDestroyed();
            surface.release();
            this.surface = null;
        }
        surfaceReady = false;
    }
}

package unnamed;

/**
 * Posted to the main thread when a font could not be loaded; the text view keeps the typeface it
 * has, so there is nothing to apply.
 */
public final class TypefaceApplyTask implements Runnable {
    public final TypefaceCallback callback;

    public TypefaceApplyTask(TypefaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
    }
}

package unnamed;

/**
 * Keys of view-model creation extras.
 */
public final class ViewModelKeys {
    /** The key under which the view model's key is passed. */
    public static final Object VIEW_MODEL_KEY = new Object();
}

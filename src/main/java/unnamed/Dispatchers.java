package unnamed;

/**
 * The default dispatcher element.
 */
public final class Dispatchers {
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher();
}

package unnamed;

/**
 * The default dispatcher element.
 */
public final class fm {
    public static final DefaultDispatcher a = new DefaultDispatcher();
}

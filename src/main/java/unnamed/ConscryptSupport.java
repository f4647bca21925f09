package unnamed;

/**
 * Whether the Conscrypt provider is on the class path and can run here.
 */
public final class ConscryptSupport {
    public static final boolean supported;

    static {
        boolean available;
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            available = org.conscrypt.Conscrypt.isAvailable();
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            available = false;
        }
        supported = available;
    }
}

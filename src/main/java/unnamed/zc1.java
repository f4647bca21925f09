package unnamed;

/**
 * Marker interface of a remote binder service.
 */
public interface zc1 {
}

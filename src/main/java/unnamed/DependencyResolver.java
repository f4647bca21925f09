package unnamed;

/**
 * Looks up the components that other components depend on, by qualified type.
 */
public interface DependencyResolver {
    Object get(QualifiedType type);
}

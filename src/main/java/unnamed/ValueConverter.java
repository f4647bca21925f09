package unnamed;

/**
 * Converts one DependencyResolver into a value. Each implementation decides the result type.
 */
public interface ValueConverter
{
    Object convert(final DependencyResolver input);
}

package unnamed;

/**
 * Converts one RawInput into a value. Each implementation decides the result type.
 */
public interface ValueConverter
{
    Object convert(final RawInput input);
}

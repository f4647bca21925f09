package unnamed;

/**
 * A style property value; it may not be used as an expression literal.
 */
public class StylePropertyValue {
}

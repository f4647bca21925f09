package unnamed;

/**
 * How a shown value reads: plain (no colour), good, a warning, or bad. The people list colours its
 * tags by this order.
 */
public enum Severity {
    PLAIN,
    GOOD,
    WARN,
    BAD
}

package unnamed;

/** How a shown value reads: good, a warning, bad, or plain (no colour). */
public enum Severity {
    GOOD,
    WARN,
    BAD,
    PLAIN
}

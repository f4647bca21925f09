/*
 * Three thread-safety modes; declaration order fixes their ordinals.
 */
package unnamed;

public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}

/*
 * The two sizes a button can take: medium or large.
 */
package unnamed;

public enum ButtonSize {
    MEDIUM,
    LARGE
}

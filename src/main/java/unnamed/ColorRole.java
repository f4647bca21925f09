/*
 * Six named colour roles; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ColorRole {
  OUTLINE,
  GREEN,
  BLUE,
  SOFT,
  DANGER,
  NAVY
}

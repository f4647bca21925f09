package unnamed;

/**
 * Told about a resumed value that was dropped because its continuation was cancelled.
 */
public interface OnCancellation {
}

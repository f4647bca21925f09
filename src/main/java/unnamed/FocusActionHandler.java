package unnamed;

/**
 * Arguments of an accessibility action: the movement granularity and whether to extend the selection.
 */
public class FocusActionHandler {
}

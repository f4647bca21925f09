package unnamed;

/**
 * Arguments of an accessibility action: the row and column to scroll to.
 */
public class ScrollToPositionHandler {
}

package unnamed;

/**
 * Arguments of an accessibility action: the HTML element type to move to.
 */
public class MoveTextActionHandler {
}

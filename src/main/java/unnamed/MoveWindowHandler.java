package unnamed;

/**
 * Arguments of an accessibility action: the window position.
 */
public class MoveWindowHandler {
}

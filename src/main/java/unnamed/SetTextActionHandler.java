package unnamed;

/**
 * Arguments of an accessibility action: the selection start and end.
 */
public class SetTextActionHandler {
}

package unnamed;

/**
 * Arguments of an accessibility action: the text to set.
 */
public class ShowOnScreenActionHandler {
}

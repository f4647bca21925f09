package unnamed;

/**
 * Arguments of an accessibility action: the progress value.
 */
public class SetProgressHandler {
}

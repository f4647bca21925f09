package unnamed;

/** An error event carrying only the message text, which may be null (bundled library code). */
public final class ErrorMessage {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }
}

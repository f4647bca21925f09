package unnamed;

/**
 * Error of a credential request, with its type string and message.
 */
public abstract class CredentialError extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public CredentialError(String type, CharSequence errorMessage) {
        super(errorMessage != null ? errorMessage.toString() : null);
        this.type = type;
        this.errorMessage = errorMessage;
    }
}

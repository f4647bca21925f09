/*
 * Credential error that carries the AndroidX get-credential unsupported type string and the given
 * message.
 */
package unnamed;

public final class CredentialUnsupportedException extends CredentialError {
	public CredentialUnsupportedException(CharSequence msg) {
		super("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", msg);
	}
}

package unnamed;

/** The account the Google sign-in stand-in returned: the ID token that the server checks. */
public final class SignInData {
    public final String idToken;

    public SignInData(String idToken) {
        this.idToken = idToken;
    }
}

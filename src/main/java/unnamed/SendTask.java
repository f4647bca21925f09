package unnamed;

/** kind 0: sends an add-someone request: {email, kind ("see" or "share"), mutual} with the session token. */
public final class SendTask implements Task {
    public final byte kind;
    public final String token;
    public final String email;
    public final String requestKind;
    public final boolean mutual;

    public SendTask(byte kind, String token, String email, String requestKind, boolean mutual) {
        this.kind = kind;
        this.token = token;
        this.email = email;
        this.requestKind = requestKind;
        this.mutual = mutual;
    }

    @Override
    public final Object call() {
        return ApiClient.sendInvite(this.token, this.email, this.requestKind, this.mutual);
    }
}

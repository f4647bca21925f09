package unnamed;

/** kind 2: fetch the client configuration (the Google sign-in client id), before sign-in. */
public final class RequestTask implements Task {
    public final byte kind;

    public RequestTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return ApiClient.sendRequest("GET", "/api/config", null, null);
    }
}

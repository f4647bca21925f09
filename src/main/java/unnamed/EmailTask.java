package unnamed;

/** Kind 0: fetches the alert settings {pushOn, emailOn, arriveLeave, offline} (GET /api/alerts). */
public final class EmailTask implements Task {
    public final String token;
    public final byte kind;

    public EmailTask(String token, byte kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return ApiClient.sendRequest("GET", "/api/alerts", null, token);
    }
}

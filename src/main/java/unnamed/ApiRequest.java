package unnamed;

/** A signed-in GET, by kind: 8 all my places (GET /api/places), drawn on the people map. */
public final class ApiRequest implements Task {
    public final String token;
    public final byte kind;

    public ApiRequest(String token, byte kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return ApiClient.request$default(ApiClient.TYPE_1, "GET", "/api/places", null, token, 4);
    }
}

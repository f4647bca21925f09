package unnamed;

/**
 * A signed-in GET, by kind: 4 my personal code {code, on} (GET /api/me/code, the Settings "Your code"
 * row), 5 and 8 all my places (GET /api/places; 5 for the Settings "My places" row, 8 drawn on the
 * people map).
 */
public final class ApiRequest implements Task {
    public final String token;
    public final byte kind;

    public ApiRequest(String token, byte kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 4:
                return ApiClient.sendRequest("GET", "/api/me/code", null, token);
            case 5:
            case 8:
                return ApiClient.request$default(ApiClient.TYPE_1, "GET", "/api/places", null, token, 4);
            default:
                throw new IllegalStateException("ApiRequest kind " + kind);
        }
    }
}

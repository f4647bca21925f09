package unnamed;

/**
 * A person screen request about one person: kind 0 hides or shows them on my map (value = hidden),
 * kind 1 pauses or resumes my sharing with them (value = paused), kind 2 ends the direct link
 * (value true stops seeing them, false stops sharing with them).
 */
public final class generateIntentsForShare implements Task {
    public final String token;
    public final Person person;
    public final boolean value;
    public final byte kind;

    public generateIntentsForShare(String token, Person person, boolean value, byte kind) {
        this.token = token;
        this.person = person;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return ApiClient.setViewingPaused(token, person.id, value);
            case 1:
                return ApiClient.setSharingPaused(token, person.id, value);
            default:
                return ApiClient.sendRequest("POST", "/api/people/" + person.id + (value ? "/stop-seeing" : "/stop-sharing"), new org.json.JSONObject(), token);
        }
    }
}

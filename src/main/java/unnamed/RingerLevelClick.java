package unnamed;

import org.json.JSONObject;

/**
 * A ringer preset of the person screen. Kind 1 is the tap: it sends the level in the background
 * and reports the result (TrackTask). Kind 0 is that request: POST /api/people/{id}/ringer.
 */
public final class RingerLevelClick implements Task {
    public final PersonScreen screen;
    public final Person person;
    public final int percent;
    public final byte kind;

    public RingerLevelClick(PersonScreen screen, Person person, int percent, byte kind) {
        this.screen = screen;
        this.person = person;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String token = screen.getToken();
        if (kind == 0) {
            try {
                return ApiClient.sendRequest("POST", "/api/people/" + person.id + "/ringer", new JSONObject().put("percent", percent), token);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        if (token != null) {
            AppState.submitTask(new RingerLevelClick(screen, person, percent, (byte) 0), new TrackTask(screen, person, percent, (byte) 1),
                    new ApiResult(-1, new JSONObject()));
        }
        return kotlin.Unit.INSTANCE;
    }
}

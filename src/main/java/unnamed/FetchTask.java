package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The person screen's background requests about its person: kind 0 asks their phone for live
 * updates (POST /api/people/{id}/live), kind 1 loads their places, kind 2 loads today's history.
 */
public final class FetchTask implements Task {
    public final String token;
    public final PersonScreen screen;
    public final byte kind;

    public FetchTask(String token, PersonScreen screen, byte kind) {
        this.token = token;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return ApiClient.sendRequest("POST", "/api/people/" + screen.personId + "/live", new JSONObject(), token);
            case 1:
                return ApiClient.TYPE_1.getPlaces(token, screen.personId);
            default:
                return ApiClient.TYPE_1.getHistory(token, screen.personId, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        }
    }
}

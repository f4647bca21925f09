package unnamed;

import org.json.JSONObject;

/**
 * Ends a direct link with a person once confirmed: kind 0 stops seeing them, kind 1 stops sharing
 * with them. firstName and hasGroups word the confirmation.
 */
public final class StopClick implements Task {
    public final PersonScreen screen;
    public final String firstName;
    public final boolean hasGroups;
    public final Person person;
    public final byte kind;

    public StopClick(PersonScreen screen, String firstName, boolean hasGroups, Person person, byte kind) {
        this.screen = screen;
        this.firstName = firstName;
        this.hasGroups = hasGroups;
        this.person = person;
        this.kind = kind;
    }

    @Override
    public Object call() {
        String token = screen.getToken();
        if (token != null) {
            AppState.submitTask(new generateIntentsForShare(token, person, kind == 0, (byte) 2), new SharingStatusHandler(screen, person, kind == 0),
                    new ApiResult(-1, new JSONObject()));
        }
        return kotlin.Unit.INSTANCE;
    }
}

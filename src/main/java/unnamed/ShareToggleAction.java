/*
 * Handles a switch change for one person, taking the switch value as a Boolean. Kind 0, set by the
 * (Person, PersonScreen) constructor, sends a "share" invite while iShareLinked is false.
 * Otherwise both kinds submit a task with the inverse of the value, but only when the screen has a
 * token. The kind passed to the task and its handler is the opposite of this action's kind: 1 for
 * kind 0, and 0 for kind 1.
 */
package unnamed;

import kotlin.Unit;

import org.json.JSONObject;

/** Toggles a sharing setting for a person, or sends an invite while sharing is not linked yet. */
public final class ShareToggleAction implements Callback {

    public final byte kind;
    public final Person person;
    public final PersonScreen screen;

    public ShareToggleAction(PersonScreen screen, Person state) {
        kind = 1;
        this.screen = screen;
        this.person = state;
    }

    public ShareToggleAction(Person state, PersonScreen screen) {
        kind = 0;
        this.person = state;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object p) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        final Person entry = person;
        final PersonScreen screen = this.screen;
        // The unboxing throws if p is null or not a Boolean.
        boolean on = (Boolean) p;
        switch (kind) {
            case 0: {
                if (!entry.iShareLinked) {
                    screen.sendInvite(entry, "share");
                    break;
                }
                // The submitted value is the inverse of on: a value of true submits false.
                boolean newValue = !on;
                String kakaoId = screen.getToken();
                // Without a token, nothing is submitted and the method still returns Unit.
                if (kakaoId != null) {
                    // The initial result handed to submitTask has code -1 and an empty JSON
                    // object.
                    AppState.submitTask(new generateIntentsForShare(kakaoId, entry, newValue, (byte) 1), new SharingStatusHandler(screen, newValue, entry, (byte) 1), new ApiResult(-1, new JSONObject()));
                    break;
                }
                break;
            }
            default: {
                boolean newValue = !on;
                String kakaoId = screen.getToken();
                if (kakaoId != null) {
                    AppState.submitTask(new generateIntentsForShare(kakaoId, entry, newValue, (byte) 0), new SharingStatusHandler(screen, newValue, entry, (byte) 0), new ApiResult(-1, new JSONObject()));
                    break;
                }
                break;
            }
        }
        return unit;
    }
}

package unnamed;

/**
 * The result of asking a person to share ("see") or offering to share ("share"): a note, and the
 * invites are loaded again so the screen shows the request as waiting.
 */
public final class InviteResult implements Callback {
    public final byte kind;
    public final PersonScreen screen;
    public final Person person;
    public final String type;

    public InviteResult(byte kind, PersonScreen screen, Person person, String type) {
        this.kind = kind;
        this.screen = screen;
        this.person = person;
        this.type = type;
    }

    @Override
    public Object invoke(Object value) {
        ApiResult result = (ApiResult) value;
        if (result.isSuccessful()) {
            AppState.loadSources(screen.activity, DataSource.INVITES, DataSource.PEOPLE);
            screen.showNotice("Request sent to " + person.name + ".");
        } else {
            screen.showNotice(result.errorMessage());
        }
        return kotlin.Unit.INSTANCE;
    }
}

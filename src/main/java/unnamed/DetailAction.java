package unnamed;

/**
 * The person screen's actions on a person: kind 0 asks to see them, kind 1 opens their places,
 * kind 2 opens their past days.
 */
public final class DetailAction implements Task {
    public final PersonScreen screen;
    public final Person person;
    public final byte kind;

    public DetailAction(PersonScreen screen, Person person, byte kind) {
        this.screen = screen;
        this.person = person;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                screen.sendInvite(person, "see");
                break;
            case 1:
                screen.activity.pushScreen(new PlaceSetupPage(screen.activity, person.id, person.name), true);
                break;
            default:
                screen.activity.pushScreen(new DayPage(screen.activity, person.id, person.name), true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

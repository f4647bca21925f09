package unnamed;

/** The result of SharingTask, reported as a pause or resume of my sharing with the person. */
public final class SharingResult implements Callback {
    public final PersonScreen screen;
    public final Person person;
    public final boolean on;

    public SharingResult(PersonScreen screen, Person person, boolean on) {
        this.screen = screen;
        this.person = person;
        this.on = on;
    }

    @Override
    public Object invoke(Object value) {
        return new SharingStatusHandler(screen, !on, person, (byte) 1).invoke(value);
    }
}

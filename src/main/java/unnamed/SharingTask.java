package unnamed;

/** Turns my sharing with one person on or off (off pauses it). */
public final class SharingTask implements Task {
    public final boolean on;
    public final String token;
    public final Person person;

    public SharingTask(boolean on, String token, Person person) {
        this.on = on;
        this.token = token;
        this.person = person;
    }

    @Override
    public Object call() {
        return ApiClient.setSharingPaused(token, person.id, !on);
    }
}

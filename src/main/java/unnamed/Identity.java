package unnamed;

/** A named job queue of a JobRunner (bundled OkHttp task-runner code). */
public final class Identity {
    public String name;

    @Override
    public String toString() {
        return name;
    }
}

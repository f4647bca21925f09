package unnamed;

/** A constraint controller and the tracker it listens to (bundled WorkManager code). */
public final class TaskOwner {
    public ListenerRegistry registry;
}

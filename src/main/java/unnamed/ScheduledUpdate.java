package unnamed;

/** An update posted to run later (bundled library code). */
public abstract class ScheduledUpdate {
    /** Runs the update. */
    public abstract void run();

    public static void execute(ScheduledUpdate update) {
        update.run();
    }
}

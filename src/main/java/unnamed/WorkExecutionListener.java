package unnamed;

/** Told when a work run ends (bundled WorkManager code). */
public interface WorkExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}

/*
 * Holds the running work manager's parts in final fields: the Room database and its session
 * wrapper, the configuration, the schedulers list and the processor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import java.util.List;

/** The running work manager: its database, configuration, schedulers and processor. */
public final class SessionState {
    public final WorkDatabase workDatabase;
    /**
     * This is the wrapper type that SessionExecutor.run takes to run blocks, optionally inside a
     * transaction.
     */
    public final DatabaseSession database;
    public final Object configuration;
    public final List schedulers;
    public final WorkProcessor processor;

    public SessionState(WorkDatabase workDatabase, DatabaseSession database, Object configuration, List schedulers, WorkProcessor processor) {
        this.workDatabase = workDatabase;
        this.database = database;
        this.configuration = configuration;
        this.schedulers = schedulers;
        this.processor = processor;
    }
}

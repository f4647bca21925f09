/*
 * Base class that keeps a reference to the work database for its subclasses.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Holds the work database.
 */
public class DatabaseHolder {
    public final WorkDatabase database;

    public DatabaseHolder(WorkDatabase database) {
        this.database = database;
    }
}

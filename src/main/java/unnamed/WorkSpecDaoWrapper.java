package unnamed;

/**
 * The work-tag part of the work database, with the session its queries run in.
 */
public class WorkSpecDaoWrapper {
    public final DatabaseSession roomDatabase;

    public WorkSpecDaoWrapper(DatabaseSession roomDatabase) {
        this.roomDatabase = roomDatabase;
    }
}

package unnamed;

/** Runs a block against the work database's connection, inside a transaction when asked. */
public final class SessionExecutor {
    private SessionExecutor() {
    }

    /** Returns what block gives for the connection (an SQLiteDatabase). */
    public static Object run(DatabaseSession session, boolean readOnly, boolean inTransaction, Callback block) {
        if (!inTransaction) {
            return block.invoke(session.db);
        }
        session.beginTransaction();
        try {
            Object result = block.invoke(session.db);
            session.setTransactionSuccessful();
            return result;
        } finally {
            session.endTransaction();
        }
    }
}

/*
 * Opens a database through a SupportDatabaseDelegate that delegateLazy creates on first use.
 * Asking for the writable database forces that creation. Close and write-ahead-logging changes
 * reach the delegate only if it already exists, and the writeAheadLogging field keeps the last
 * requested setting either way.
 */
package unnamed;

import android.content.Context;

public final class DatabaseOpenHelper implements DatabaseOpener {

    public final Context context;
    public final String databaseName;
    public final DatabaseCallback callback;
    public final boolean allowDataLoss;
    public boolean writeAheadLogging;
    public final boolean useDelegate;
    public final LazyValue delegateLazy;

    public DatabaseOpenHelper(Context context, String databaseName, DatabaseCallback callback, boolean allowDataLoss, boolean transaction) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
        this.useDelegate = transaction;
        // Nothing is built here; the BackAction given this helper runs when getValue is first
        // called.
        this.delegateLazy = new LazyValue(new BackAction(this, (byte) 4));
    }

    @Override
    public EventData getWritableDatabase() {
        return ((SupportDatabaseDelegate) delegateLazy.getValue()).getDatabase(true);
    }

    @Override
    public void close() {
        // Only touch the delegate once it has been created
        if (delegateLazy.isInitialized()) ((SupportDatabaseDelegate) delegateLazy.getValue()).close();
    }

    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        if (delegateLazy.isInitialized()) ((SupportDatabaseDelegate) delegateLazy.getValue()).setWriteAheadLoggingEnabled(enabled);
        // The flag is recorded even when no delegate exists yet, so it always holds the last
        // requested value.
        this.writeAheadLogging = enabled;
    }
}

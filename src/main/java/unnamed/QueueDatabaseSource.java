package unnamed;

import android.content.Context;

/** Opens the shared location queue database. */
public interface QueueDatabaseSource {
    AppDatabases getQueueDatabase(Context context);
}

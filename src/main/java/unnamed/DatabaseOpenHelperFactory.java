/*
 * Creates database openers from a configuration and reacts when opening fails. create accepts only
 * a non-empty name and passes the stored context, that name and the callback to a
 * DatabaseOpenHelper with both flags true. onOpenFailure sets instant_places to false in the
 * whereareyou preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class DatabaseOpenHelperFactory implements FailureListener, OpenHelperFactory {
    @Override
    public DatabaseOpener create(OpenHelperConfiguration configuration) {
        String name = configuration.name;
        DatabaseCallback callback = configuration.callback;
        if (name != null && name.length() != 0) {
            return new DatabaseOpenHelper(this.context, name, callback, true, true);
        }
        // Reached for a null or empty name.
        Exceptions.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public void onOpenFailure(Exception e) {
        SharedPreferences prefs = this.context.getApplicationContext().getSharedPreferences("whereareyou", 0);
        // apply writes the change to disk in the background, so the failure handler does not wait
        // on storage.
        prefs.edit().putBoolean("instant_places", false).apply();
    }

    public DatabaseOpenHelperFactory(Context context) {
        super();
        this.context = context;
    }

    public final Context context;
}

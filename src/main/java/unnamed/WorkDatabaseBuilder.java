/*
 * Collects the configuration for opening a WorkDatabase: context, name, callbacks, migrations,
 * type converters, executors and flags. Each migration that is added has its versions recorded and
 * is also handed to a migration container.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class WorkDatabaseBuilder {
    public final ArrayList callbacks;
    public DatabaseOpenHelperFactory callback;
    public final Context context;
    public Executor executor;
    public boolean multiInstanceInvalidation;
    public final ArrayList migrations;
    public final ContinuationToken migrationContainer;
    public final LinkedHashSet migrationStartVersions;
    public final LinkedHashSet migrationSet;
    public final String name;
    public final kotlin.reflect.KClass workDatabaseClass;
    public final ArrayList typeConverters;
    public boolean allowMainThread;
    public boolean requireMigration;
    public boolean allowDowngrade;
    public Executor taskExecutor;

    public WorkDatabaseBuilder(Context context, String str) {

        this.context = context;
        this.name = str;
        this.callbacks = new ArrayList();
        this.migrations = new ArrayList();
        this.migrationContainer = new ContinuationToken((byte) 12);
        this.migrationStartVersions = new LinkedHashSet();
        this.migrationSet = new LinkedHashSet();
        this.typeConverters = new ArrayList();
        // Of the flags, only requireMigration starts true, so migrations are required by default.
        this.requireMigration = true;
        // The database class being built is fixed to WorkDatabase.
        this.workDatabaseClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WorkDatabase.class);
    }

    public final void addMigrations(SchemaMigration... items) {
        for (SchemaMigration item : items) {
            // Both the start and end versions go into migrationSet, so a 1-to-2 migration records
            // 1 and 2, and repeated versions collapse into one entry.
            this.migrationSet.add(Integer.valueOf(item.startVersion));
            this.migrationSet.add(Integer.valueOf(item.endVersion));
        }
        // Works on a copy of the varargs array, then adds each migration to the container in
        // argument order.
        SchemaMigration[] elements = Arrays.copyOf(items, items.length);
        
        for (SchemaMigration migration : elements) {
            this.migrationContainer.add(migration);
        }
    }
}

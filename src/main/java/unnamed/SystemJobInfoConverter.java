/*
 * Builds, from the application context, a ComponentName that points at WorkManager's
 * SystemJobService and keeps it in component for later use.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

/**
 * Holds the component name of {@link SystemJobService}.
 */
public final class SystemJobInfoConverter {

    public static final String TAG = Logger2.tagFor("SystemJobInfoConverter");

    public final ComponentName component;

    public SystemJobInfoConverter(Context context, SharingController configuration) {
        Context appContext = context.getApplicationContext();
        component = new ComponentName(appContext, SystemJobService.class);
    }

}

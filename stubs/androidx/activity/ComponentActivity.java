package androidx.activity;

import android.app.Activity;

/**
 * Stand-in for AndroidX Activity's ComponentActivity (not used by the app's own screens; only
 * bundled library code names it). mActivityResultRegistry is the activity-result registry.
 */
public class ComponentActivity extends Activity {
    public Object mActivityResultRegistry;
}

package org.maplibre.android.log;

import android.util.Log;

/**
 * Stand-in for MapLibre Android's Logger: writes to the Android log.
 */
public final class Logger {
    public static void log(int severity, String tag, String message) {
        Log.println(severity, tag, message);
    }
}

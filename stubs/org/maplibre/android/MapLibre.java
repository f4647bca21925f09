package org.maplibre.android;

import android.content.Context;

/**
 * Stand-in for MapLibre Android's MapLibre entry point, whose real getInstance loads the native
 * renderer. It only keeps the application context for the rest of the map code.
 */
public final class MapLibre {
    private static MapLibre instance;
    private final Context context;

    private MapLibre(Context context) {
        this.context = context;
    }

    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            instance = new MapLibre(context.getApplicationContext());
        }
        return instance;
    }

    public static Context getApplicationContext() {
        return instance.context;
    }
}

package org.maplibre.android.storage;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for MapLibre Android's FileSource (the native tile and resource loader). It keeps the
 * cache paths and an activation count; there is no native loader to start.
 */
public final class FileSource {
    /** Guards the internal cache path d. */
    public static final ReentrantLock b = new ReentrantLock();
    /** The internal cache path. */
    public static String d;
    private static String resourcesCachePath;
    private static FileSource instance;
    private int activeCount;

    public static synchronized FileSource b(Context context) {
        if (instance == null) {
            instance = new FileSource();
        }
        return instance;
    }

    /** Sets up and returns the resources cache path (the app's files folder). */
    public static synchronized String c(Context context) {
        if (resourcesCachePath == null) {
            resourcesCachePath = context.getFilesDir().getAbsolutePath();
        }
        return resourcesCachePath;
    }

    public synchronized void activate() {
        activeCount++;
    }

    public synchronized void deactivate() {
        activeCount--;
    }
}

package org.maplibre.android.storage;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for MapLibre Android's FileSource (the native tile and resource loader). It keeps the
 * cache paths and an activation count; there is no native loader to start.
 */
public final class FileSource {
    /** Guards the internal cache path. */
    public static final ReentrantLock internalCachePathLoaderLock = new ReentrantLock();
    /** The internal cache path. */
    public static String internalCachePath;
    private static String resourcesCachePath;
    private static FileSource instance;
    private int activeCount;

    public static synchronized FileSource getInstance(Context context) {
        if (instance == null) {
            instance = new FileSource();
        }
        return instance;
    }

    /** Sets up and returns the resources cache path (the app's files folder). */
    public static synchronized String getResourcesCachePath(Context context) {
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

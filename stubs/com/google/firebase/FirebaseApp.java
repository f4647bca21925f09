package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (the configured Firebase project of the app). Google's
 * services can't be reached here; it only holds the application context for Firebase messaging.
 */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        // Firebase initializes the default app when the process starts; so does this stand-in,
        // on first use, from the process's Application.
        if (defaultApp == null && android.app.ActivityThread.currentApplication() != null) {
            initializeApp(android.app.ActivityThread.currentApplication());
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return this.applicationContext;
    }
}

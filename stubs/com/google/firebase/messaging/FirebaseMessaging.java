package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. Google's push servers can't be
 * reached here, so the push token is made on the device: a random token, kept in the app's
 * preferences until the app data is cleared. initExecutor runs the token work.
 */
public final class FirebaseMessaging {
    private static final HashMap<FirebaseApp, FirebaseMessaging> instances = new HashMap<>();
    public final Metadata metadata;
    public final ExecutorService initExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "Firebase-Messaging-Init");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.metadata = new Metadata(context);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        FirebaseMessaging instance = instances.get(app);
        if (instance == null) {
            instance = new FirebaseMessaging(app.getApplicationContext());
            instances.put(app, instance);
        }
        return instance;
    }

    /** The push token, made the first time it is asked for. Blocks; call it on g. */
    public synchronized String blockingGetToken() {
        SharedPreferences prefs = this.context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }

    /** The manifest settings of Firebase messaging. */
    public static final class Metadata {
        private final boolean installationIdEnabled;

        Metadata(Context context) {
            Bundle metaData = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = info.metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            this.installationIdEnabled = metaData != null && metaData.getBoolean("firebase_messaging_installation_id_enabled", false);
        }

        /** Whether the manifest turns the token API off (firebase_messaging_installation_id_enabled). */
        public boolean i() {
            return this.installationIdEnabled;
        }
    }
}

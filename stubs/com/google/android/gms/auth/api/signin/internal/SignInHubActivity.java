package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for Play services' SignInHubActivity (Google sign-in's own screen). Google sign-in
 * can't run here and this stand-in signs nobody in: requestIdToken gives no ID token unless a
 * test has set one with setIdToken. u and mFragments are its fragment controller,
 * mFragmentLifecycleRegistry its fragments' lifecycle (bundled library code names them).
 */
public class SignInHubActivity extends ComponentActivity {
    private static volatile String idToken;
    public final Fragments u = new Fragments();
    public final Fragments mFragments = this.u;
    public final Lifecycle mFragmentLifecycleRegistry = new Lifecycle();

    /** The Google ID token for the web client id, or null when there is none (always, unless a test set one). */
    public static String requestIdToken(Activity activity, String clientId) {
        return clientId != null ? idToken : null;
    }

    /** For tests: the ID token that requestIdToken gives from now on (null for none). */
    public static void setIdToken(String token) {
        idToken = token;
    }

    /** Moves the fragments of the given manager to CREATED; says whether any moved (none here). */
    public static boolean markStateCreated(Object fragmentManager) {
        return false;
    }

    /** The fragment controller; the stand-in hosts no fragments. */
    public static final class Fragments {
        public Object host;

        /** Tells the fragments that state is no longer saved. */
        public void noteStateNotSaved() {
        }
    }

    /** The lifecycle of the fragments. */
    public static final class Lifecycle {
        public Object state;

        public void handleLifecycleEvent(Object event) {
            this.state = event;
        }
    }
}

package com.google.android.gms.auth.api.signin.internal;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for Play services' SignInHubActivity (Google sign-in's own screen). Only bundled
 * library code names it; it signs nobody in. u and mFragments are its fragment controller,
 * mFragmentLifecycleRegistry its fragments' lifecycle.
 */
public class SignInHubActivity extends ComponentActivity {
    public final Fragments u = new Fragments();
    public final Fragments mFragments = this.u;
    public final Lifecycle mFragmentLifecycleRegistry = new Lifecycle();

    /** Moves the fragments of the given manager to CREATED; says whether any moved (none here). */
    public static boolean markStateCreated(Object fragmentManager) {
        return false;
    }

    /** The fragment controller; the stand-in hosts no fragments. */
    public static final class Fragments {
        public Object host;

        /** Tells the fragments that state is no longer saved. */
        public void h() {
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

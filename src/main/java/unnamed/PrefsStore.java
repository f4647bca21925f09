/*
 * Thin wrapper over one private SharedPreferences file, reading and writing fixed key names. The
 * string getters return null when a key is absent, and sharing defaults to false. Writes use
 * apply, which updates memory at once and writes to disk in the background without reporting
 * failure.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings and session, kept in the "whereareyou" shared preferences. */
public final class PrefsStore {
    public final SharedPreferences sharedPreferences;

    public PrefsStore(Context context) {
        // The application context avoids holding an Activity. MODE_PRIVATE limits the file to this
        // app.
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
    }

    public final String getSessionToken() {
        return this.sharedPreferences.getString("session_token", null);
    }

    public final String getDeviceToken() {
        return this.sharedPreferences.getString("device_token", null);
    }

    public final String getDeviceId() {
        return this.sharedPreferences.getString("device_id", null);
    }

    public final String getUserId() {
        return this.sharedPreferences.getString("user_id", null);
    }

    public final String getEmail() {
        return this.sharedPreferences.getString("email", null);
    }

    public final String getName() {
        return this.sharedPreferences.getString("name", null);
    }

    public final boolean isSharing() {
        return this.sharedPreferences.getBoolean("sharing", false);
    }

    public final void setSharing(boolean sharing) {
        // apply returns at once. A read right after sees the new value even before the disk write
        // finishes.
        this.sharedPreferences.edit().putBoolean("sharing", sharing).apply();
    }

    /** Signed in means a session token is stored. */
    public final boolean isSignedIn() {
        // Any stored token, including an empty string, counts as signed in; only a missing token
        // counts as signed out.
        return getSessionToken() != null;
    }

    public final void setMotionState(String motion) {
        this.sharedPreferences.edit().putString("motion", motion).apply();
    }
}

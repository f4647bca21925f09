package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.Collection;
import java.util.Collections;

/**
 * The app's Firebase project, for push messages. The sender id is the gcm_defaultSenderId string
 * resource, as the Google services build step writes it; without a started Firebase app or that
 * resource there are no sender ids, and no push token is registered.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static FirebaseApp getFirebaseApp() {
        return FirebaseApp.getInstance();
    }

    public static Collection getSenderIds() {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notStarted) {
            return Collections.emptyList();
        }
        int id = context.getResources().getIdentifier("gcm_defaultSenderId", "string", context.getPackageName());
        return id == 0 ? Collections.emptyList() : Collections.singletonList(context.getString(id));
    }
}

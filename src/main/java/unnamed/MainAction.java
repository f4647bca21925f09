package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import java.util.Iterator;

import app.whereareyou.MainActivity;

/**
 * MainActivity's small actions; kind selects one. 0 signs out, 1 redraws the screens from the loaded
 * state (the source listener), 2 gives the ConnectivityManager, 3 is the redraw hook AppState keeps,
 * 4 and 5 open the app's and the network settings, 7 and 8 request background location and
 * physical activity, 9 opens the install-unknown-apps setting.
 */
public final class MainAction implements Task, Runnable {
    public final MainActivity activity;
    public final byte kind;

    public MainAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.signOut(false);
                break;
            case 1:
            case 3:
                // Listeners may be told from a loader thread; the screens are redrawn on the main one.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    run();
                } else {
                    activity.mainHandler.post(this);
                }
                break;
            case 2:
                return activity.getSystemService(ConnectivityManager.class);
            case 4:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                break;
            case 5:
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case 7:
                activity.requestPermissions(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 12);
                break;
            case 8:
                activity.requestPermissions(new String[]{"android.permission.ACTIVITY_RECOGNITION"}, 13);
                break;
            case 9:
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
            default:
                throw new IllegalStateException("No action for kind " + this.kind);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Same as run(). */
    public final void refresh() {
        run();
    }

    /**
     * Redraws every screen on the stack and in the cache, and the people badge. After onResume, the
     * first fresh sharing state that differs from this phone's switch gets the phone's state sent again.
     */
    @Override
    public final void run() {
        MainActivity activity = this.activity;
        GroupState groupState = AppState.groupState;
        if (activity.refreshPending && groupState != null && groupState != activity.lastSharing) {
            activity.refreshPending = false;
            String sessionToken = activity.getPrefs().getSessionToken();
            if (sessionToken != null && groupState.sharing != activity.getPrefs().isSharing()) {
                activity.enqueueSharingPush(sessionToken, activity.getPrefs().isSharing());
            }
        }
        Iterator it = activity.screenStack.iterator();
        while (it.hasNext()) {
            ((BaseScreen) it.next()).refresh();
        }
        for (Object screen : activity.cachedScreens.values()) {
            if (!activity.screenStack.contains(screen)) {
                ((BaseScreen) screen).refresh();
            }
        }
        activity.updatePeopleBadge();
    }
}

/*
 * Runs one of the sharing settings page's actions, chosen by the action byte, and returns
 * Unit.INSTANCE from every branch. Most branches forward to owner.activity: going back, pushing
 * the share code screen, changing sharing, restarting tracking or refreshing the account. Cases 7
 * and 9 show a dialog and hand it a new SettingsAction with code 6 or 4, the codes that pause
 * sharing or refresh the account. Cases 1 and 10 check runtime permissions on API 29 and above
 * before choosing between a dialog and a tracking restart.
 */
package unnamed;

import kotlin.Unit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.whereareyou.MainActivity;
import app.whereareyou.TrackingService;

import java.util.concurrent.ExecutorService;

public final class SettingsAction implements Task { 
    public final byte action;
    public final SharingSettingsPage owner;

    public SettingsAction(SharingSettingsPage owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override public Object call() {
        Unit unit = Unit.INSTANCE;
        SharingSettingsPage owner = this.owner;
        switch (action) {
        case 0: { // back
            owner.activity.popScreen();
            return unit;
        }
        case 1: { // batteryPermission
            MainActivity activity = owner.activity;
            // Activity recognition is only checked from API 29. Below that, or once it is granted,
            // tracking restarts directly. Otherwise a dialog is shown that carries MainAction code
            // 8.
            if (Build.VERSION.SDK_INT >= 29 && activity.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                AlertDialogs.show(activity, "Save battery",
                        "Allow physical activity so the app records less often while you sit still and more often when you walk or drive, and can hide its notification while you are still. Nothing about your activity is shared.",
                        "Continue", "Not now", false, null, null, new MainAction(activity, (byte) 8), 112);
            } else activity.restartTracking();
            return unit;
        }
        case 2: { // sharing settings
            ExecutorService executor = AppState.executor;
            AppState.loadSources(owner.activity, DataSource.SHARING);
            return unit;
        }
        case 3: { // share code
            MainActivity activity = owner.activity;
            activity.pushScreen(new ShareCodeScreen(activity), true);
            return unit;
        }
        case 4: { // sign out (after confirmation!)
            owner.activity.refreshAccount();
            return unit;
        }
        // Does exactly what case 3 does.
        case 5: { // share code
            MainActivity activity = owner.activity;
            activity.pushScreen(new ShareCodeScreen(activity), true);
            return unit;
        }
        case 6: { // setSharing(false)
            owner.activity.setSharing(false);
            return unit;
        }
        case 7: { // confirmPause
            AlertDialogs.show(owner.activity, "Pause sharing for everyone?",
                    "Nobody sees you until you turn it back on. They see \"Paused\".", "Pause",
                    null, new SettingsAction(owner, (byte) 6), 24);
            return unit;
        }
        case 8: { // setSharing(true)
            SharingController controller = TrackingService.controller;
            MainActivity activity = owner.activity;
            // The flag is set before setSharing(true), so it is already true when that call runs.
            if (!SharingController.hasFineLocation(activity)) owner.awaitingPermission = true; // no location permission yet
            activity.setSharing(true); // turn sharing back on
            return unit;
        }
        case 9: { // confirmSignOut
            AlertDialogs.show(owner.activity, "Sign in again?",
                    "This phone signs out, and you sign back in so it can send your location again.", "Sign out",
                    null, new SettingsAction(owner, (byte) 4), 24);
            return unit;
        }
        case 10: { // background location for arrival alerts
            MainActivity activity = owner.activity;
            // On API 29 and above, this holds when fine location is not granted or background
            // location is not granted. Below API 29 it is false, and tracking restarts.
            if (Build.VERSION.SDK_INT >= 29
                    && (!SharingController.hasFineLocation(activity) || Build.VERSION.SDK_INT >= 29
                    && activity.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) { // location missing, or not allowed all the time
                // With fine location granted, only background access is lacking, so the dialog
                // explains "Allow all the time". Without fine location, sharing is turned on
                // instead.
                if (SharingController.hasFineLocation(activity))
                    AlertDialogs.show(activity, "Instant arrival alerts",
                            "To tell people the moment you reach or leave a place, even with the screen off, Android needs location access \"Allow all the time\". It uses almost no battery: the phone itself watches the edges of your places.\n\nOn the next screen, choose \"Allow all the time\".",
                            "Continue", "Not now", false, null, null, new MainAction(activity, (byte) 7), 112);
                else activity.setSharing(true);
            } else activity.restartTracking();
            return unit;
        }
        // Any action value outside 0 to 10 opens the system battery optimization settings.
        default: { // battery optimization settings
            owner.activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            return unit;
        }
        }
    }
}

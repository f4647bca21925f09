package app.whereareyou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import unnamed.SharingController;
import unnamed.TrackingHelpers;
import unnamed.RuntimeChecks;

// Restores tracking after the phone reboots, or after the app is updated, by re-applying the
// user's sharing preference.
public final class BootReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        // Only boot completion and this app's own package replacement are handled. Any other
        // action returns before any preference or file is touched.
        if (!RuntimeChecks.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)
                && !RuntimeChecks.areEqual(
                intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) return;
        SharedPreferences prefs =
                context.getApplicationContext().getSharedPreferences("whereareyou", Context.MODE_PRIVATE);
        // The motion state recorded before the reboot or update no longer applies.
        prefs.edit().putString("motion", null).apply();
        // The downloaded update has been installed; remove it from the cache.
        if (RuntimeChecks.areEqual(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) {
            new File(context.getCacheDir(), "update.apk").delete();
        }
        if (!prefs.getBoolean("sharing", false)) return;
        // The stored flag says sharing but the controller does not, so sharing is stopped to bring
        // the two back in line rather than tracking being resumed.
        if (!SharingController.isSharing(context)) {
            SharingController.stopSharing(context);
            return;
        }
        SharingController.startTracking(TrackingService.controller, context, 4);
        TrackingHelpers.restartTracking(context);
    }
}

package app.whereareyou;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.File;

import unnamed.ParcelableExtras;

// Receives the result of a package install that the app started through PackageInstaller. When
// the user has to confirm the install, the installer's screen is opened (or offered through a
// notification); any other outcome removes the cached .apk and reports failures as a notification.
public final class InstallResultReceiver extends BroadcastReceiver {
    /**
     * Both the notification id and the PendingIntent request code are fixed at 4, so each call
     * replaces the previous update notification and its tap action. With no returnIntent, a tap
     * opens MainActivity.
     */
    public static void showNotification(
            Context context, String title, String text, Intent returnIntent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists is allowed, so this runs on every call.
        manager.createNotificationChannel(
                new NotificationChannel("updates", "App updates", NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = returnIntent != null ? returnIntent
                : new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Notification notification = new Notification.Builder(context, "updates")
                .setSmallIcon(R.drawable.ic_stat_location)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(
                        context,
                        4,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // A SecurityException from notify is dropped, so a notification that cannot be posted
        // never fails the caller.
        try {
            manager.notify(4, notification);
        } catch (SecurityException ignored) {}
    }

    @Override public void onReceive(Context context, Intent intent) {
        // A missing status counts as STATUS_FAILURE and ends in the generic failure notification
        // below.
        int status = intent.getIntExtra(
                PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent activityIntent;
            if (Build.VERSION.SDK_INT >= 33) {
                activityIntent = (Intent) ParcelableExtras.getIntentExtra(intent);
            } else {
                activityIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // Open the install screen right away; if that is not allowed, post a notification
            // that opens it instead.
            if (activityIntent != null) {
                // The activity is started from a receiver rather than an activity, so it needs the
                // new-task flag.
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(activityIntent);
                } catch (RuntimeException ignored) {
                    showNotification(context, "Update ready to install",
                            "Tap to finish installing the update.", activityIntent);
                }
            }
            // The cached .apk is kept here because the install is still pending.
            return;
        }
        // Every final outcome, including success and cancel, removes the cached file.
        new File(context.getCacheDir(), "update.apk").delete();
        // Nothing to report when the update installed or the user cancelled it.
        if (status == PackageInstaller.STATUS_SUCCESS
                || status == PackageInstaller.STATUS_FAILURE_ABORTED) return;
        if (status == PackageInstaller.STATUS_FAILURE_STORAGE) {
            showNotification(context, "Not enough space to update",
                    "Free up some space on this phone, then open the app and try again.", null);
        } else if (status == PackageInstaller.STATUS_FAILURE_BLOCKED) {
            showNotification(context, "The update was blocked",
                    "Android or another app blocked the install. Open the app and try again.", null);
        } else {
            showNotification(context, "The update did not install",
                    "Open the app and try again.", null);
        }
    }
}

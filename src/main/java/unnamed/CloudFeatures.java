package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.whereareyou.InstallResultReceiver;
import app.whereareyou.MainActivity;
import app.whereareyou.PlaceCrossingReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shared static helpers. The parcel writers lay out safe-parcel objects: an object header with
 * id 20293 and the object's size, then each field as a header (id, size) followed by its value.
 */
public final class CloudFeatures {
    /** Optional features of the cloud messaging service: none are asked for. */
    public static final Feature2[] all = new Feature2[0];

    private CloudFeatures() {
    }

    /**
     * The executor as a dispatcher of the components (merged Firebase code); the executor itself
     * runs what is dispatched to it.
     */
    public static Object toDispatcher(java.util.concurrent.Executor executor) {
        return executor;
    }

    /** Fails when toIndex lies past the end of an array of the given size. */
    public static void checkIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /** Writes a field header with a size still to come; returns where the size is to be filled. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    /** Fills in the size of the field or object begun at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    /** Writes a field header of a known size (size below 65535 fits in the header word). */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 65535) {
            parcel.writeInt(id | -65536);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    public static void writeSizeHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    /** Writes a string field; a null string writes nothing. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    /** Writes a binder field; a null binder writes nothing. */
    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(value);
        finishHeader(parcel, start);
    }

    /** Writes a parcelable field; a null value writes nothing. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    /**
     * Stops what runs beside tracking once sharing is off: the place geofences (the PendingIntent
     * that SwitchTask kind 25 registered them with) are removed.
     */
    public static void stopFeatures(Context context) {
        Context appContext = context.getApplicationContext();
        GeofencingClients.getClient(appContext).removeGeofences(PendingIntent.getBroadcast(appContext, 8,
                new Intent(appContext, PlaceCrossingReceiver.class),
                (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Downloads the update's APK to cache/update.apk, reporting the percent to progress, then hands
     * it to PackageInstaller; InstallResultReceiver gets the outcome. Returns null once the install
     * is under way, or the message to show.
     */
    public static String applyUpdate(MainActivity activity, UpdateInfo update, ActionCallback progress) throws IOException {
        File apk = new File(activity.getCacheDir(), "update.apk");
        String url = update.url.startsWith("/") ? ApiClient.baseUrl + update.url : update.url;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != 200) {
                return "The download failed. Try again.";
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[65536];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        progress.invoke((int) (done * 100 / total));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(activity.getPackageName());
        int sessionId = installer.createSession(params);
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            try (InputStream in = new FileInputStream(apk); OutputStream out = session.openWrite("update.apk", 0, apk.length())) {
                byte[] buffer = new byte[65536];
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
                session.fsync(out);
            }
            PendingIntent result = PendingIntent.getBroadcast(activity, 4, new Intent(activity, InstallResultReceiver.class),
                    (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
            session.commit(result.getIntentSender());
        }
        return null;
    }

    /** The "Continue with Google" button: a white outlined row, heightDp tall, that runs onClick. */
    public static android.widget.LinearLayout createGoogleSignInButton(UiFactory ui, int heightDp, Task onClick) {
        android.widget.LinearLayout button = ui.createHorizontalLayout(10);
        button.setGravity(android.view.Gravity.CENTER);
        button.setMinimumHeight(ui.dp(heightDp));
        button.setBackground(ui.createRippleDrawable(ui.createRoundedShape(Palette.surface, 16, Palette.border, 1), 16, false));
        button.setClickable(true);
        button.setFocusable(true);
        button.setContentDescription("Continue with Google");
        button.setOnClickListener(new ActionClickListener(onClick, (byte) 0));
        android.widget.TextView mark = UiFactory.createText(ui, "G", 18.0f, Palette.accent, true, false, 48);
        ui.applyExtraBoldFont(mark);
        button.addView(mark);
        button.addView(UiFactory.createText(ui, "Continue with Google", 16.0f, Palette.textPrimary, false, true, 24));
        return button;
    }

    /**
     * Offers signing in with the Google account of this phone: onChosen runs when the user goes on,
     * onCancelled when the choice is dismissed.
     */
    public static void offerChoice(MainActivity activity, Task onChosen, Task onCancelled) {
        AlertDialogs.show(activity, "Continue with Google", "Sign in with the Google account on this phone.", "Continue", "Cancel", false, onCancelled, null, onChosen, 0);
    }
}

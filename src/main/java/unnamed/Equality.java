package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shared static helpers. */
public final class Equality {
    private Equality() {
    }

    /** True when the user turned animations off (animator duration scale 0). */
    public static boolean reduceMotion(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
    }

    /**
     * A map pin around a view (an avatar): the view in a white ring with a shadow, and a pointer
     * of pointerDp under it. More views, such as a name pill, can be added below.
     */
    public static LinearLayout wrapInLayout(UiFactory ui, View content, int pointerDp) {
        Context context = content.getContext();
        LinearLayout pin = ui.createVerticalLayout();
        pin.setGravity(Gravity.CENTER_HORIZONTAL);
        pin.setClipChildren(false);
        FrameLayout ring = new FrameLayout(context);
        ring.setBackground(ui.createShape(Palette.surface, null, 2));
        ring.setElevation(ui.dpFloat(6.0f));
        int pad = ui.dp(3);
        ring.setPadding(pad, pad, pad, pad);
        ring.addView(content);
        pin.addView(ring, new LinearLayout.LayoutParams(-2, -2));
        View pointer = new View(context);
        pointer.setBackgroundColor(Palette.surface);
        pointer.setRotation(45.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ui.dp(pointerDp), ui.dp(pointerDp));
        params.topMargin = -ui.dp(pointerDp) / 2;
        pin.addView(pointer, params);
        return pin;
    }

    // Uploads of the location queue run one at a time on this thread, retries after RETRY_DELAY_S.
    static final long RETRY_DELAY_S = 60L;
    static final ScheduledExecutorService uploader = Executors.newSingleThreadScheduledExecutor();
    static boolean retryPending;

    /** A fix was stored outside the service: upload the queue with the device token. */
    public static void notifyLocationChanged(Context context) {
        final Context appContext = context.getApplicationContext();
        uploader.execute(new Runnable() {
            @Override
            public void run() {
                UploadResult result;
                synchronized (TrackingHelpers.stateLock) {
                    String token = appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).getString("device_token", null);
                    result = token == null ? UploadResult.DONE : TrackingHelpers.uploadPending(appContext, token);
                }
                if (result == UploadResult.RETRY) {
                    scheduleRetry(appContext);
                }
            }
        });
    }

    /** A failed upload: try the queue again after a delay (one retry waits at a time). */
    public static synchronized void scheduleRetry(Context context) {
        if (retryPending) return;
        retryPending = true;
        final Context appContext = context.getApplicationContext();
        uploader.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (Equality.class) {
                    retryPending = false;
                }
                notifyLocationChanged(appContext);
            }
        }, RETRY_DELAY_S, TimeUnit.SECONDS);
    }

    /**
     * After a viewer's ringer permission changed: the phone takes remote ringer changes
     * ("volume_control") only while at least one viewer may make them (GET /api/sharing).
     */
    public static void sync(Context context) {
        final Context appContext = context.getApplicationContext();
        uploader.execute(new Runnable() {
            @Override
            public void run() {
                String token = appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).getString("session_token", null);
                if (token == null) return;
                ApiResult result = ApiClient.sendRequest("GET", "/api/sharing", null, token);
                if (!result.isSuccessful()) return;
                JSONArray viewers = result.json.optJSONArray("viewers");
                boolean allowed = false;
                for (int i = 0; viewers != null && i < viewers.length(); i++) {
                    JSONObject viewer = viewers.optJSONObject(i);
                    allowed |= viewer != null && viewer.optBoolean("volumeAllowed");
                }
                appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().putBoolean("volume_control", allowed).apply();
            }
        });
    }

    /** The ringer was changed remotely: the phone's state goes to the server now. */
    public static void onVolumeChanged(Context context) {
        final Context appContext = context.getApplicationContext();
        uploader.execute(new Runnable() {
            @Override
            public void run() {
                String token = appContext.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).getString("device_token", null);
                if (token == null) return;
                try {
                    ApiClient.sendRequest("POST", "/api/locations", new JSONObject().put("points", new JSONArray())
                            .put("phone", TrackingHelpers.phoneState(appContext)), token);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the loaded server data. Each state stays null until it has loaded.
 */
public final class AppState {

    // --- Data states (null = not yet loaded) ---
    public static UserProfile userState;
    public static GroupState groupState;
    public static InvitesData mapState;
    public static RequestsData friendState;
    public static MainAction historyState;
    // An update offered by the server, and its download progress in percent while it runs
    public static UpdateInfo pendingUpdate;
    public static Integer downloadPercent;

    // --- Execution infrastructure ---
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // --- Listeners, notified when the load state changes ---
    public static final LinkedHashSet<Task> listeners = new LinkedHashSet<>();

    /**
     * Listeners run in insertion order on the thread that calls this, which may be an executor
     * thread rather than the main thread.
     */
    public static void notifyListeners() {
        // Iterate over a copy so listeners may change the set
        for (Object listener : CollectionUtils.toList(listeners)) ((Task) listener).call();
    }

    // ============================================================
    // UTILITIES
    // ============================================================

    public static void reset() {
        // Only these four states and failedSources are cleared. historyState keeps its value, and a
        // source leaves loadedSources when its load ends (LoadTask), so it can be requested again.
        userState = null;
        groupState = null;
        mapState = null;
        friendState = null;
        // With the failure marks gone, getLoadState reports each nulled source as LOADING rather
        // than FAILED.
        failedSources.clear();
        notifyListeners();
    }

    /**
     * The loader runs on the shared four-thread pool, so this call returns before any result
     * exists.
     */
    public static void submitTask(Task loader, Callback parser, Object fallback) {
        LoadTask task = new LoadTask(loader, fallback, parser, (byte) 7);
        executor.execute(task);
    }

    /**
     * A JSONException yields null, whether the body is not valid JSON or the parser throws it.
     * Callers cannot tell the two cases apart.
     */
    public static Object parseJson(Callback parser, String body) {
        try {
            return parser.invoke(new JSONObject(body));
        } catch (JSONException e) {
            return null;
        }
    }

    // ============================================================
    // LOAD SOURCE
    // ============================================================

    public static void loadAllSources(android.content.Context ctx) {
        loadSources(ctx, (DataSource[]) AppUtils.collectionToTypedArray(DataSource.ALL, new DataSource[0]));
    }

    // Sources already requested, and sources whose load failed
    public static final ConcurrentHashMap.KeySetView<DataSource, Boolean> loadedSources = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap.KeySetView<DataSource, Boolean> failedSources = ConcurrentHashMap.newKeySet();

    public static void loadSources(android.content.Context ctx, DataSource... sources) {
        android.content.Context app = ctx.getApplicationContext();
        String token = app.getApplicationContext().getSharedPreferences("whereareyou", android.content.Context.MODE_PRIVATE)
                .getString("session_token", null);
        // Without a session token, nothing is marked as requested, so a later call after sign-in
        // can still load every source.
        if (token == null) return;
        for (DataSource s : sources) {
            // add() on the concurrent key set is atomic. Only one caller starts a load for a
            // source, and a source already requested is skipped.
            if (loadedSources.add(s)) {
                // A retried source stops counting as FAILED before its load starts, and listeners
                // are told so they can show it as loading again.
                if (failedSources.remove(s)) notifyListeners();
                LoadTask task = new LoadTask(s, token, app, (byte) 6);
                executor.execute(task);
            }
        }
    }

    /**
     * Ordinals 0 to 3 must stay in step with the four state fields; any other source throws. A
     * loaded state wins over a failure mark.
     */
    public static LoadState getLoadState(DataSource source) {
        switch (source.ordinal()) {
            case 0: if (userState != null) return LoadState.LOADED; break;
            case 1: if (groupState != null) return LoadState.LOADED; break;
            case 2: if (mapState != null) return LoadState.LOADED; break;
            case 3: if (friendState != null) return LoadState.LOADED; break;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
        if (failedSources.contains(source)) return LoadState.FAILED;
        return LoadState.LOADING;
    }
}

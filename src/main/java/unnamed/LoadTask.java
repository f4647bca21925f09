package unnamed;

import android.content.Context;

/**
 * One background Runnable for several loads; kind picks the job and what the three values hold.
 * Kind 0: register a new push token (the session token, the device id, the push token), the
 * upload MainActivity.registerPushToken does (POST /api/push-token).
 * Kind 6: load one DataSource into AppState (the source, the session token, the app context).
 * Kind 7: run a Task for AppState.submitTask (the task, the fallback result, the Callback); kind 8
 * then hands the result to the Callback on the main thread.
 */
public final class LoadTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public LoadTask(String sessionToken, String deviceId, String pushToken) {
        this(sessionToken, deviceId, pushToken, (byte) 0);
    }

    public LoadTask(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // The answer is not read: a failed upload is tried again on the next start.
                ApiClient.registerPushToken((String) this.first, (String) this.second, (String) this.third);
                return;
            case 6:
                loadSource((DataSource) this.first, (String) this.second, (android.content.Context) this.third);
                return;
            case 7: {
                // The task's exception, or an exception from it, leaves the fallback as the result.
                Object result;
                try {
                    result = ((Task) this.first).call();
                } catch (RuntimeException e) {
                    result = this.second;
                }
                AppState.mainHandler.post(new LoadTask(this.third, result, null, (byte) 8));
                return;
            }
            case 8:
                // On the main thread: the callback gets the result.
                ((Callback) this.first).invoke(this.second);
                return;
            default:
                throw new IllegalStateException("No load for kind " + this.kind);
        }
    }

    /**
     * Kind 6: GET the source with the session token, parse it into its AppState field and tell the
     * listeners. People and sharing are also kept in the preferences, for the next start. A failed
     * load is marked FAILED and may be requested again.
     */
    private static void loadSource(DataSource source, String token, android.content.Context context) {
        Object state = null;
        String body = null;
        try {
            ApiResult result = ApiClient.sendRequest("GET", source.path, null, token);
            if (result.isSuccessful()) {
                body = result.json.toString();
                switch (source) {
                    case PEOPLE:
                        state = SharingController.parseAccountState(result.json);
                        break;
                    case SHARING:
                        state = SharingController.parseViewers(result.json);
                        break;
                    case INVITES:
                        state = InvitesData.FACTORY.invoke(result.json);
                        break;
                    default:
                        state = RequestsData.DEFAULT.invoke(result.json);
                        break;
                }
            }
        } catch (RuntimeException e) {
            state = null;
        }
        if (state == null) {
            AppState.loadedSources.remove(source);
            AppState.failedSources.add(source);
            AppState.notifyListeners();
            return;
        }
        switch (source) {
            case PEOPLE:
                AppState.userState = (UserProfile) state;
                context.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().putString("cached_people", body).apply();
                break;
            case SHARING:
                AppState.groupState = (GroupState) state;
                context.getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit().putString("cached_sharing", body).apply();
                break;
            case INVITES:
                AppState.mapState = (InvitesData) state;
                break;
            default:
                AppState.friendState = (RequestsData) state;
                break;
        }
        // A later loadSources call fetches the source again.
        AppState.loadedSources.remove(source);
        AppState.notifyListeners();
    }
}

package unnamed;

import org.json.JSONObject;

import app.whereareyou.MainActivity;

/**
 * Handles a task's result for its owner; kind selects how. For MainActivity: 0 is the update check
 * (an ApiResult), 1 the sharing state sent to the server (an ApiResult), 2 the count of stored
 * locations not yet sent before signing out again (a Long), 3 the end of an update (a message or null),
 * 4 the local data cleared after the account was deleted (signs out).
 */
public final class ResultCallback implements Callback {
    public final Object owner;
    public final byte kind;

    public ResultCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** A computation's result (TaskRunner kind 17): handled as by invoke. */
    public final void onSuccess(Object result) {
        invoke(result);
    }

    /** A computation's failure (TaskRunner kind 17): no owner here handles one, so it is rethrown. */
    public final void onFailure(Exception error) {
        throw new IllegalStateException(error);
    }

    @Override
    public final Object invoke(Object result) {
        if (!(this.owner instanceof MainActivity)) {
            throw new IllegalStateException("No result handler for kind " + this.kind);
        }
        MainActivity activity = (MainActivity) this.owner;
        switch (this.kind) {
            case 0: {
                ApiResult apiResult = (ApiResult) result;
                if (apiResult.isSuccessful()) {
                    JSONObject json = apiResult.json;
                    String version = json.optString("version", "");
                    String url = json.optString("url", "");
                    // An empty answer means this build is the newest one.
                    AppState.pendingUpdate = version.length() > 0 && url.length() > 0 ? new UpdateInfo(version, url) : null;
                    activity.refreshRunnable.run();
                }
                break;
            }
            case 1: {
                // The pending flag stays set after a failure, so onResume sends the state again.
                // Once accepted, the sharing data (who sees you) is loaded again.
                if (((ApiResult) result).isSuccessful()) {
                    activity.getPrefs().sharedPreferences.edit().putBoolean("sharing_push_pending", false).apply();
                    AppState.loadSources(activity, DataSource.SHARING);
                }
                break;
            }
            case 2: {
                long unsent = result != null ? ((Long) result).longValue() : 0L;
                if (unsent > 0) {
                    // The stored locations stay on the phone and are sent after signing in again.
                    activity.showDialog("Sign out?", unsent == 1 ? "1 location from this phone is not sent yet. It is sent once you sign in again."
                                    : unsent + " locations from this phone are not sent yet. They are sent once you sign in again.",
                            "Sign out", new MainAction(activity, (byte) 0));
                } else {
                    activity.signOut(false);
                }
                break;
            }
            case 3: {
                AppState.downloadPercent = null;
                activity.refreshRunnable.run();
                if (result != null) {
                    activity.showSnack((String) result, true);
                }
                break;
            }
            case 4:
                // The account is deleted and the local data cleared: back to the welcome screen.
                activity.signOut(false);
                break;
            default:
                throw new IllegalStateException("No result handler for kind " + this.kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

/** Background requests without arguments; kind 5 asks the server whether a newer build of the app is offered. */
public final class SyncTask implements Task {
    public final byte kind;

    public SyncTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (this.kind != 5) {
            throw new IllegalStateException("No request for kind " + this.kind);
        }
        return ApiClient.sendRequest("GET", "/api/app/update", null, null);
    }
}

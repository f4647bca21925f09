package unnamed;

/** A Play services connection result: code, resolution and message (bundled Play services code). */
public final class ConnectionStatus {
    public final int code;
    public final Object resolution;
    public final Object message;

    public ConnectionStatus(int code, Object resolution, Object message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }
}

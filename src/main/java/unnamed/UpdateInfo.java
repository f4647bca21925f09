package unnamed;

/** A newer build offered by the server: its version name and where to download the APK. */
public final class UpdateInfo {
    public final String version;
    public final String url;

    public UpdateInfo(String version, String url) {
        this.version = version;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateInfo)) return false;
        UpdateInfo info = (UpdateInfo) other;
        return this.version.equals(info.version) && this.url.equals(info.url);
    }

    @Override
    public final int hashCode() {
        return this.version.hashCode() * 31 + this.url.hashCode();
    }
}

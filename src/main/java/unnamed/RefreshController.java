package unnamed;

/** Shows or hides a refresh indicator (bundled library code). */
public interface RefreshController {
    void setRefreshing(boolean refreshing);
}

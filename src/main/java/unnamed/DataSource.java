package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The server data that AppState loads; the order matches AppState's four state fields. */
public enum DataSource {
    PEOPLE("/api/people"),
    SHARING("/api/sharing"),
    INVITES("/api/invites"),
    REQUESTS("/api/requests");

    public static final List<DataSource> ALL = Collections.unmodifiableList(Arrays.asList(values()));

    public final String path;

    DataSource(String path) {
        this.path = path;
    }
}

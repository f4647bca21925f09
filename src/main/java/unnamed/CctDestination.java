package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A logging backend that events are uploaded to: its endpoint and API key (null for none).
 */
public final class CctDestination {
    /** The encodings the backend accepts. */
    public static final Set ENCODINGS = Collections.unmodifiableSet(new HashSet(Arrays.asList(new EncodingName("proto"), new EncodingName("json"))));
    public final String endpoint;
    public final String apiKey;

    public CctDestination(String endpoint, String apiKey) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
    }
}

package unnamed;

import java.util.Map;

/** The upload schedule of logged events: a clock and the configuration of each priority. */
public final class TransportScheduler {
    public final TimeSource clock;
    public final Map configs;

    public TransportScheduler(TimeSource clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}

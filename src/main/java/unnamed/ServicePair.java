/*
 * Immutable holder that pairs a channel producer with a job state handler.
 */
package unnamed;

public final class ServicePair {
    public final BaseChannelProducer first;
    public final JobStateHandler second;

    public ServicePair(BaseChannelProducer first, JobStateHandler second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * Holds the process-wide transport component and turns a destination into a transport
 * configuration. initialize builds the component once, using double-checked locking on the
 * volatile field. getInstance must only be called after initialize, or it fails with Not
 * initialized. Constructing a factory queues a dispatch runnable on the map state's executor.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportFactory implements TrustStore {
    public static volatile TransportRuntimeComponent instance;
    public final SharingController wallClock;
    public final SharingController uptimeClock;
    public final EventStorage eventStore;
    public final ClientBuilder schedulerConfig;

    public TransportFactory(SharingController wallClock, SharingController uptimeClock, EventStorage eventStore, ClientBuilder schedulerConfig, MapState mapState) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.schedulerConfig = schedulerConfig;
        ((Executor) mapState.executor).execute(new DispatchRunnable(mapState, (byte) 18));
    }

    public static TransportFactory getInstance() {
        TransportRuntimeComponent component = instance;
        if (component != null) {
            return (TransportFactory) component.factoryProvider.get();
        }
        Exceptions.fail("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportFactory.class) {
                if (instance == null) {
                    TransportComponentBuilder builder = new TransportComponentBuilder();
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public final PinnedTrustConfig createTransport(CctDestination destination) {
        Set encodings = destination instanceof CctDestination ? Collections.unmodifiableSet(CctDestination.ENCODINGS) : Collections.singleton(new EncodingName("proto"));
        String endpoint = destination.endpoint;
        String apiKey = destination.apiKey;
        ActionRow targetBuilder = TransportTarget.builder();
        targetBuilder.backendName = "cct";
        // The extras are the endpoint and API key joined by a backslash after a 1$ prefix, encoded
        // as UTF-8. An absent key is written as nothing, so endpoint E with no key gives 1$E
        // followed by a backslash.
        String extras = "1$" + endpoint + "\\" + (apiKey == null ? "" : apiKey);
        Charset charset = Charset.forName("UTF-8");
        byte[] bytes = extras.getBytes(charset);
        targetBuilder.extras = bytes;
        return new PinnedTrustConfig(encodings, targetBuilder.build(), this);
    }
}

// Stand-in for the bundled telemetry transport runtime: it keeps queued work and sends nothing.
package unnamed;

import android.content.Context;

/**
 * The bundled transport runtime for one application context; factoryProvider makes its
 * TransportFactory once, with wall and uptime clocks, no event store (events are not stored here)
 * and a work queue that keeps the work.
 */
public final class TransportRuntimeComponent {
    public final Context context;
    public final Supplier factoryProvider;
    private TransportFactory factory;

    public TransportRuntimeComponent(Context context) {
        this.context = context;
        this.factoryProvider = new Supplier() {
            @Override
            public Object get() {
                return factory();
            }
        };
    }

    private synchronized TransportFactory factory() {
        if (factory == null) {
            MapState runtimeState = new MapState();
            runtimeState.executor = DirectExecutor.INSTANCE;
            runtimeState.worker = new QueuedWork();
            factory = new TransportFactory(new SharingController((byte) 24), new SharingController((byte) 23), null, new ClientBuilder(), runtimeState);
        }
        return factory;
    }
}

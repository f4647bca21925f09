package unnamed;

import android.content.Context;

/**
 * Builds the transport runtime; the context must be set first.
 */
public final class TransportComponentBuilder {
    public Context context;

    public final TransportRuntimeComponent build() {
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        return new TransportRuntimeComponent(context);
    }
}

package unnamed;

import android.os.Binder;

/**
 * A local binder that carries one object to a caller in the same process.
 */
public final class BinderWrapper extends Binder {
    public final Object wrapped;

    public BinderWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}

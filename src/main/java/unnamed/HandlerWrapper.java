package unnamed;

import android.os.Handler;

/** A coroutine dispatcher on a Handler (bundled kotlinx code). */
public final class HandlerWrapper {
    public Handler handler;
}

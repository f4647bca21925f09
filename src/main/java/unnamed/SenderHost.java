package unnamed;

import android.os.Handler;

/**
 * Owner of the handler that ready messages are posted to.
 */
public class SenderHost {
    public final Handler handler;

    public SenderHost(Handler handler) {
        this.handler = handler;
    }
}

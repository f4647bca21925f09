package unnamed;

import android.os.RemoteException;

/**
 * Makes one call on a connected client, completing the given task source.
 */
public interface RemoteConsumer {
    void accept(Object client, Object completer) throws RemoteException;
}

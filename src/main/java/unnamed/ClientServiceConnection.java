package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Forwards service connect and disconnect events to the client's handler, tagged with serviceId.
 */
public final class ClientServiceConnection implements ServiceConnection {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final int serviceId;

    public ClientServiceConnection(com.google.android.gms.common.internal.BaseGmsClient client, int serviceId) {
        this.client = client;
        this.serviceId = serviceId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        com.google.android.gms.common.internal.BaseGmsClient client = this.client;
        if (service == null) {
            // No binder: report the failed connection to the client's handler.
            byte state;
            synchronized (client.lock) {
                state = client.connectState;
            }
            // The message code and connectionLost depend on the state read under lock.
            int i = state == 3 ? 5 : 4;
            if (state == 3) {
                this.client.connectionLost = true;
            }
            Handler handler = this.client.handler;
            handler.sendMessage(handler.obtainMessage(i, client.connectionCount.get(), 16));
            return;
        }
        synchronized (this.client.serviceBrokerLock) {
            com.google.android.gms.common.internal.BaseGmsClient client2 = this.client;
            // A local binder of the right type is used directly; otherwise the remote binder is
            // wrapped. This is done under serviceBrokerLock so readers of serviceBroker see a
            // complete value.
            IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (queryLocalInterface != null && (queryLocalInterface instanceof ServiceBroker)) {
                client2.serviceBroker = (ServiceBroker) queryLocalInterface;
            } else {
                client2.serviceBroker = new ServiceBroker(service);
            }
        }
        com.google.android.gms.common.internal.BaseGmsClient client3 = this.client;
        int i2 = this.serviceId;
        ConnectionCallback callback = new ConnectionCallback(client3, 0, null);
        Handler handler2 = client3.handler;
        handler2.sendMessage(handler2.obtainMessage(7, i2, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        com.google.android.gms.common.internal.BaseGmsClient client = this.client;
        synchronized (client.serviceBrokerLock) {
            // serviceBroker is cleared under the same lock before the disconnect message is posted,
            // so the handler never finds the old broker.
            client.serviceBroker = null;
        }
        com.google.android.gms.common.internal.BaseGmsClient client2 = this.client;
        int i = this.serviceId;
        Handler handler = client2.handler;
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}

/*
 * Adapts SSL sockets to Conscrypt's application-protocol calls. It acts only on sockets that
 * Conscrypt.isConscrypt accepts, so other sockets are left unchanged and report null as the
 * selected protocol. Availability is read from the shared ConscryptSupport flag.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SslSocketAdapter {

    public static final ConscryptPlatformFactory FACTORY = new ConscryptPlatformFactory();

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        return isCompatible(socket) ? Conscrypt.getApplicationProtocol(socket) : null;
    }

    @Override
    public final boolean isAvailable() {
        return ConscryptSupport.supported;
    }

    @Override
    public final void setProtocols(SSLSocket socket, String hostname, List protocols) {
        if (isCompatible(socket)) {
            Conscrypt.setUseSessionTickets(socket, true);
            // Session tickets are switched on before the protocol names are set. Passing a
            // String[] seed to toArray yields the String[] that the cast needs.
            Object[] array = SharingController.protocolNames(protocols).toArray(new String[0]);
            Conscrypt.setApplicationProtocols(socket, (String[]) array);
        }
    }

    @Override
    public final boolean isCompatible(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }
}

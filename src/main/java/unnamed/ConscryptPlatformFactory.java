package unnamed;

import javax.net.ssl.SSLSocket;
import org.conscrypt.Conscrypt;

/**
 * Hands out a ConscryptPlatform for sockets that Conscrypt made, when Conscrypt is usable.
 */
public final class ConscryptPlatformFactory implements TlsSocketSupport {
    @Override
    public final boolean supports(SSLSocket sslSocket) {
        return ConscryptSupport.supported && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SslSocketAdapter negotiate(SSLSocket sslSocket) {
        return new ConscryptPlatform();
    }
}

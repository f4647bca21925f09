/*
 * Contract for checking an SSLSocket and getting its adapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface TlsSocketSupport {
    boolean supports(SSLSocket sslSocket);

    SslSocketAdapter negotiate(SSLSocket sslSocket) throws NoSuchMethodException;
}

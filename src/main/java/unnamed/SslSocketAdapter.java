/*
 * Contract for socket helpers that report whether they apply, set protocols on an SSLSocket for a
 * host, and read back the selected protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapter {
   boolean isAvailable();
   
   void setProtocols(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;

   String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

   boolean isCompatible(SSLSocket socket);
}

/*
 * Sets TLS extensions on sockets of one class by calling that class's own methods through
 * reflection. setProtocols turns on session tickets and sets the SNI hostname when a hostname is
 * given, and then writes the ALPN list. getSelectedProtocol reads back the negotiated protocol.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * ALPN and SNI on an OpenSSL-backed SSLSocket through its own methods, found by reflection
 * (bundled library code).
 */
public final class ReflectiveSocketAdapter implements SslSocketAdapter {
    private final Class socketClass;

    public ReflectiveSocketAdapter(Class socketClass) {
        this.socketClass = socketClass;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isCompatible(SSLSocket socket) {
        // Only instances of the given class are handled; for any other socket, setProtocols
        // returns at once and getSelectedProtocol returns null.
        return socketClass.isInstance(socket);
    }

    @Override
    public void setProtocols(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        if (!isCompatible(socket)) {
            return;
        }
        try {
            if (hostname != null) {
                socketClass.getMethod("setUseSessionTickets", boolean.class).invoke(socket, true);
                socketClass.getMethod("setHostname", String.class).invoke(socket, hostname);
            }
            // Builds the ALPN wire format, in which each protocol is a one-byte length followed by
            // its UTF-8 bytes: h2 and http/1.1 give 2, h2, 8, http/1.1.
            ByteArrayOutputStream alpn = new ByteArrayOutputStream();
            for (Object protocol : protocols) {
                String name = protocol.toString();
                // http/1.0 is skipped, so it is never offered.
                if (!name.equals("http/1.0")) {
                    byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
                    alpn.write(bytes.length);
                    alpn.write(bytes);
                }
            }
            socketClass.getMethod("setAlpnProtocols", byte[].class).invoke(socket, (Object) alpn.toByteArray());
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflective access or call failures become an AssertionError, while a missing method
            // still comes out as NoSuchMethodException.
            throw new AssertionError(e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        if (!isCompatible(socket)) {
            return null;
        }
        try {
            Method method = socketClass.getMethod("getAlpnSelectedProtocol");
            byte[] protocol = (byte[]) method.invoke(socket);
            // A null array means that no protocol was selected.
            return protocol == null ? null : new String(protocol, StandardCharsets.UTF_8);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }
}

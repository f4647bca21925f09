// Stand-in for the app's host HTTP stack, for tests and the start command: Android's
// HttpURLConnection accepts PATCH (PATCH /api/places/{id}); the JVM's refuses it. Installed with
// PatchingHandler.install(), plain http:// URLs get a connection that sends any method through
// java.net.http.HttpClient. Other protocols keep the JVM's own handlers.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.Map;

public final class PatchingHandler extends URLStreamHandler {
    static boolean installed;

    /** Sets the JVM-wide handler for http:// once; later calls do nothing. */
    public static synchronized void install() {
        if (installed) return;
        URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new PatchingHandler() : null);
        installed = true;
    }

    @Override
    protected URLConnection openConnection(URL url) {
        return new Connection(url);
    }

    static final class Connection extends HttpURLConnection {
        static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        HttpResponse<byte[]> response;

        Connection(URL url) { super(url); }

        @Override
        public void setRequestMethod(String method) { this.method = method; }

        @Override
        public OutputStream getOutputStream() { return body; }

        @Override
        public void connect() throws IOException {
            if (response != null) return;
            HttpRequest.Builder b = HttpRequest.newBuilder();
            try {
                b.uri(url.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            if (getReadTimeout() > 0) b.timeout(Duration.ofMillis(getReadTimeout()));
            for (Map.Entry<String, List<String>> e : getRequestProperties().entrySet())
                for (String v : e.getValue()) b.header(e.getKey(), v);
            byte[] bytes = body.toByteArray();
            b.method(method, bytes.length > 0 || doOutput ? HttpRequest.BodyPublishers.ofByteArray(bytes) : HttpRequest.BodyPublishers.noBody());
            try {
                response = CLIENT.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            connected = true;
            responseCode = response.statusCode();
        }

        @Override
        public int getResponseCode() throws IOException {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // Every status from 400 up throws a plain IOException, where the JDK's throws
            // FileNotFoundException for 404 and 410.
            if (getResponseCode() >= 400) throw new IOException("HTTP " + responseCode + " for " + url);
            return new ByteArrayInputStream(response.body());
        }

        @Override
        public InputStream getErrorStream() {
            return response != null && responseCode >= 400 ? new ByteArrayInputStream(response.body()) : null;
        }

        @Override
        public String getHeaderField(String name) {
            return response == null ? null : response.headers().firstValue(name).orElse(null);
        }

        @Override
        public void disconnect() {}

        @Override
        public boolean usingProxy() { return false; }
    }
}

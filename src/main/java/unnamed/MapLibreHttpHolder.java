/*
 * Builds a User-Agent string once at class load and lazily creates a shared HTTP client. The
 * string is made of the app's package name, version name and version code, followed by the
 * MapLibre, SDK level and primary ABI details. It is then rewritten so that it holds only
 * printable ASCII. getHttpClient is synchronized and creates the client once, on its first call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.maplibre.android.MapLibre;

public final class MapLibreHttpHolder implements UserAgentProvider {
    public static final String userAgent;
    public static volatile ConfiguredHttpClient httpClient;
    public static volatile ConfiguredHttpClient secondaryHttpClient;
    public SettingsHolder settings;

    static {
        Context applicationContext = MapLibre.getApplicationContext();
        // Starts out empty, so if the package lookup fails and handleFailure returns, the agent
        // begins with the library suffix and its leading space.
        String packageName = "";
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            packageName = applicationContext.getPackageName() + "/" + packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        } catch (Exception e) {
            AppInfo.handleFailure(e);
        }
        packageName = packageName + " MapLibre Android/13.7.1 (4cf121e) Android/" + Build.VERSION.SDK_INT + " (" + Build.SUPPORTED_ABIS[0] + ")";
        int length = packageName.length();
        int i = 0;
        while (i < length) {
            int codePointAt = packageName.codePointAt(i);
            // Code points 32 through 126 are printable ASCII and are skipped. The scan stops at
            // the first code point outside that range.
            if (codePointAt > 31 && codePointAt < 127) {
                i += Character.charCount(codePointAt);
                continue;
            }
            // Replace every non-printable character from here on with '?'
            StringEscaper stringEscaper = new StringEscaper();
            stringEscaper.writeRange(0, i, packageName);
            while (i < length) {
                int codePointAt2 = packageName.codePointAt(i);
                stringEscaper.writeCodePoint(codePointAt2 > 31 && codePointAt2 < 127 ? codePointAt2 : 63);
                i += Character.charCount(codePointAt2);
            }
            packageName = stringEscaper.readString();
            break;
        }
        userAgent = packageName;
        httpClient = null;
        secondaryHttpClient = null;
    }

    public static synchronized ConfiguredHttpClient getHttpClient() {
        // The volatile field and the synchronized method together ensure a single client is built.
        // Inside, the config's limit is set to 20 under the config's own lock, and applyLimit is
        // called before the config is attached to the builder.
        if (httpClient == null) {
            ClientBuilder clientBuilder = new ClientBuilder();
            ClientConfig clientConfig = new ClientConfig();
            synchronized (clientConfig) {
                clientConfig.limit = 20;
            }
            clientConfig.applyLimit();
            clientBuilder.config = clientConfig;
            httpClient = new ConfiguredHttpClient(clientBuilder);
        }
        return httpClient;
    }
}

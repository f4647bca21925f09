/*
 * Value holder for a log request: wall and uptime timestamps, client details, an optional numeric
 * and named log source, and the event list. equals, hashCode and toString also fold in the shared
 * ClientConfig.DEFAULT as the qos tier, so every instance carries the same tier.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientDetails clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientDetails clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        ClientConfig qosTier = ClientConfig.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // clientInfo and logEvents are dereferenced without null checks, while a null logSource or
        // logSourceName matches only another null.
        if (other instanceof LogRequestBase) {
            LogRequest that = (LogRequest)other;
            return (this.requestTimeMs == that.requestTimeMs)
                    && (this.requestUptimeMs == that.requestUptimeMs)
                    && (this.clientInfo.equals(that.clientInfo))
                    && ((this.logSource == null) ? (that.logSource == null) : this.logSource.equals(that.logSource))
                    && ((this.logSourceName == null) ? (that.logSourceName == null) : this.logSourceName.equals(that.logSourceName))
                    && (this.logEvents.equals(that.logEvents))
                    && (ClientConfig.DEFAULT.equals(ClientConfig.DEFAULT));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field; a long is folded to an int
        // by XORing its halves, e.g. 0x100000002 becomes 1 ^ 2 = 3, and a null optional field
        // contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.requestTimeMs >>> 32) ^ this.requestTimeMs);
        h *= 1000003;
        h ^= (int) ((this.requestUptimeMs >>> 32) ^ this.requestUptimeMs);
        h *= 1000003;
        h ^= this.clientInfo.hashCode();
        h *= 1000003;
        h ^= (this.logSource == null) ? 0 : this.logSource.hashCode();
        h *= 1000003;
        h ^= (this.logSourceName == null) ? 0 : this.logSourceName.hashCode();
        h *= 1000003;
        h ^= this.logEvents.hashCode();
        h *= 1000003;
        h ^= ClientConfig.DEFAULT.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // qosTier is printed from ClientConfig.DEFAULT, since no field stores it.
        return "LogRequest{"
                + "requestTimeMs=" + requestTimeMs + ", "
                + "requestUptimeMs=" + requestUptimeMs + ", "
                + "clientInfo=" + clientInfo + ", "
                + "logSource=" + logSource + ", "
                + "logSourceName=" + logSourceName + ", "
                + "logEvents=" + logEvents + ", "
                + "qosTier=" + ClientConfig.DEFAULT
                + "}";
    }

}

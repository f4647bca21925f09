/*
 * java.util.logging handler that forwards records to Android logcat, shared as one INSTANCE.
 * publish maps the record level to a logcat priority. It takes the tag from the known loggers map,
 * or else from the logger name cut to 23 characters, and writes the message and any stack trace
 * line by line. close and flush do nothing.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    public static final LogcatHandler INSTANCE = new LogcatHandler();

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord logRecord) {
        int i;
        CopyOnWriteArraySet loggers = OkHttpLoggers.configuredLoggers;
        String loggerName = logRecord.getLoggerName();
        // Levels above INFO map to 5 (warn), exactly INFO maps to 4 (info), and lower levels map
        // to 3 (debug). For example, FINE logs at 3.
        if (logRecord.getLevel().intValue() > Level.INFO.intValue()) {
            i = 5;
        } else {
            i = logRecord.getLevel().intValue() == Level.INFO.intValue() ? 4 : 3;
        }
        String message = logRecord.getMessage();
        Throwable th = logRecord.getThrown();
        String tag = (String) OkHttpLoggers.knownLoggers.get(loggerName);
        if (tag == null) {
            tag = kotlin.text.StringsKt.take(loggerName, 23);
        }
        if (Log.isLoggable(tag, i)) {
            if (th != null) {
                message = message + '\n' + Log.getStackTraceString(th);
            }
            int length = message.length();
            int start = 0;
            // Log line by line, splitting lines into chunks of at most 4000 characters.
            while (start < length) {
                int lineEnd = kotlin.text.StringsKt.indexOf(message, '\n', start, false);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    // Example: a 9000-character line is logged as chunks of 4000, 4000 and 1000
                    // characters. After the last chunk, start jumps past the newline to 9001.
                    int end = Math.min(lineEnd, start + 4000);
                    Log.println(i, tag, message.substring(start, end));
                    if (end >= lineEnd) {
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }
}

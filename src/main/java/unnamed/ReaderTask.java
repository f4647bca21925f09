/*
 * Runs the frame-reading loop for one connection: the first frame must be the settings preface,
 * and frames are then read until the reader reports none remain. Each exit path closes the handler
 * with its own pair of codes, passing the IOException when there is one, and closes the reader
 * quietly.
 */
package unnamed;

import kotlin.Unit;
import java.io.IOException;

public final class ReaderTask implements Task {
    public final ConnectionHandle handler;
    public final FrameReader reader;

    public ReaderTask(ConnectionHandle handler, FrameReader reader) {
        this.handler = handler;
        this.reader = reader;
    }

    @Override
    public final Object call() {
        ConnectionHandle handler = this.handler;
        FrameReader reader = this.reader;
        try {
            if (!reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.nextFrame(false, this)) {
            }
        } catch (IOException e) {
            handler.close(2, 2, e);
            IoHelpers.closeQuietly(reader);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            handler.close(3, 3, null);
            IoHelpers.closeQuietly(reader);
            throw th;
        }
        handler.close(1, 9, null);
        IoHelpers.closeQuietly(reader);
        return Unit.INSTANCE;
    }
}

/*
 * Runs one of three actions on owner, chosen by kind, when the scheduler calls nextDelay. Kind 0
 * writes a frame for streamId and errorCode through owner's writer. Kind 1 drops streamId from
 * owner's pending requests. Any other kind writes an error for streamId instead. An IOException
 * from either write is caught and passed to owner.fail, and every branch returns -1L.
 */
package unnamed;

import java.io.IOException;

public final class ConnectionTask extends ScheduledTask {
    public final byte kind;
    public final FrameConnection owner;
    public final int streamId;
    public final int errorCode;

    public ConnectionTask(String name, FrameConnection owner, int streamId, int errorCode, byte kind) {
        super(name, true);
        this.kind = kind;
        this.owner = owner;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override public long nextDelay() {
        switch (kind) {
        case 0: {
            FrameConnection owner = this.owner;
            int streamId = this.streamId;
            int errorCode = this.errorCode;
            try {
                if (false) throw (IOException) null; // keeps IOException catchable for the call below
                owner.writer.sendFrame(streamId, errorCode, true);
            } catch (IOException e) { owner.fail(2, 2, e); }
            return -1L;
        }
        case 1: {
            FrameConnection owner = this.owner;
            // pendingRequests is changed here only while holding owner's monitor.
            synchronized (owner) {
                owner.pendingRequests.remove(streamId);
            }
            return -1L;
        }
        // Any kind other than 0 or 1 lands here, including negative byte values.
        default: {
            FrameConnection owner = this.owner;
            try {
                if (false) throw (IOException) null; // keeps IOException catchable for the call below
                owner.writer.sendError(streamId, errorCode);
            } catch (IOException e) { owner.fail(2, 2, e); }
            return -1L;
        }
        }
    }
}

package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

/**
 * Buffered writer of the DataStore preferences file (bundled library code). position is the number
 * of bytes held in the buffer and not yet written to the output.
 */
public final class ProtoWriter extends OutputStream {
    public static final Logger logger = Logger.getLogger(ProtoWriter.class.getName());
    private final OutputStream output;
    private final byte[] buffer;
    public int position;
    /** Writes the primitive values of a message through this writer's buffer. */
    public final DataOutputStream data = new DataOutputStream(this);

    public ProtoWriter(OutputStream output, int bufferSize) {
        this.output = output;
        this.buffer = new byte[Math.max(bufferSize, 1)];
    }

    @Override
    public void write(int b) throws IOException {
        if (position == buffer.length) {
            flushBuffer();
        }
        buffer[position++] = (byte) b;
    }

    private void flushBuffer() throws IOException {
        output.write(buffer, 0, position);
        position = 0;
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        output.flush();
    }
}

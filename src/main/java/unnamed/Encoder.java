package unnamed;

import java.io.IOException;

/**
 * Writes the fields of one kind of object into an encoder context.
 */
public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}

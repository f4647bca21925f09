package unnamed;

import java.io.IOException;

/**
 * Input that can't be decoded as the message or text it should be.
 */
public class DecodeException extends IOException {
    public DecodeException(String message) {
        super(message);
    }

    public static DecodeException invalidUtf8() {
        return new DecodeException("Protocol message had invalid UTF-8.");
    }
}

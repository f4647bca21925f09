package unnamed;

import java.util.HashMap;

/** A string map for push data, sized at creation. */
public final class t4 extends HashMap<String, String> {
    public t4(int capacity) {
        super(capacity);
    }
}

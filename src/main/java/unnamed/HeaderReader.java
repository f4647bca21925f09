package unnamed;

import java.io.EOFException;
import java.util.ArrayList;

public final class HeaderReader {
    public final BufferedInput source;
    public long headerLimit;

    public HeaderReader(BufferedInput source) {
        this.source = source;
        // A 256 KiB budget shared by all the header lines of one block.
        this.headerLimit = 256 * 1024;
    }

    /** Reads header lines out of {@code source} until an empty line, as alternating names and values. */
    public HeaderList readHeaders() throws EOFException {
        // The list alternates name and value, so its size is always even.
        ArrayList result = new ArrayList(20);
        for (;;) {
            String line = source.readLineStrict(headerLimit);
            // The budget shrinks by each line's length, so later lines in the same block get less
            // room.
            headerLimit -= (long) line.length();
            if (line.length() == 0) return new HeaderList((String[]) result.toArray(new String[0]));
            // The search starts at index 1, so a colon at index 0 is never taken as the separator.
            // For "Accept: text/html" the name is "Accept" and the value is "text/html".
            int index = kotlin.text.StringsKt.indexOf(line, ':', 1, false);
            if (index != -1) {
                // Only the value is trimmed. The name keeps any spaces it has.
                String name = line.substring(0, index), value = line.substring(index + 1);
                result.add(name);
                result.add(kotlin.text.StringsKt.trim((CharSequence) value).toString());
            } else if (line.charAt(0) == ':') { // A line starting with a colon has an empty name.
                String value = line.substring(1);
                result.add("");
                result.add(kotlin.text.StringsKt.trim((CharSequence) value).toString());
            } else { // A line without a colon has an empty name.
                result.add("");
                result.add(kotlin.text.StringsKt.trim((CharSequence) line).toString());
            }
        }
    }
}

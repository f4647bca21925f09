package unnamed;

import java.util.ArrayList;

/** The strings of a StringSetMessage (bundled library code). */
public final class StringList extends ArrayList<String> {
}

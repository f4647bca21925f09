/*
 * Collects header names and values in one flat list, alternating a name and its trimmed value,
 * then turns them into a HeaderList backed by a String array.
 */
package unnamed;

import java.util.ArrayList;

public final class HeaderBuilder {
    // Entries are stored flat as name, value pairs.
    public final ArrayList values;

    public HeaderBuilder(byte kind) {
        switch (kind) {
            case 1:
                this.values = new ArrayList();
                return;
            default:
                this.values = new ArrayList(20);
                return;
        }
    }

    public final void add(String str, String str2) {
        // Throws on a null value; the name is stored without any check.
        str2.getClass();
        this.values.add(str);
        this.values.add(kotlin.text.StringsKt.trim((CharSequence) str2).toString());
    }

    public final HeaderList build() {
        ArrayList previous = this.values;
        String[] empty = new String[0];
        return new HeaderList((String[]) previous.toArray(empty));
    }

    public final void removeIgnoreCase(String name) {
        int i = 0;
        while (i < this.values.size()) {
            if (name.equalsIgnoreCase((String) this.values.get(i))) {
                this.values.remove(i);
                this.values.remove(i);
                // Stepping back 2 cancels the loop's +2, so the same index is tested again, now
                // holding the next pair; for [A,1,B,2] with name "a", A is removed and B is then
                // checked at index 0.
                i -= 2;
            }
            i += 2;
        }
    }
}

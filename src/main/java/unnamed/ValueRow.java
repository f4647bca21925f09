package unnamed;

/**
 * A row of an ActionRow debug string whose value was already turned into text.
 */
public final class ValueRow extends ActionRow {
    public final byte kind;

    public ValueRow(byte kind) {
        this.kind = kind;
    }
}

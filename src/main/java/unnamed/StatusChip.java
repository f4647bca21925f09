package unnamed;

/** A short status tag of a person in the people list, such as "Silent" or "19%", and how it reads. */
public final class StatusChip {
    public final String text;
    public final Severity kind;

    public StatusChip(String text, Severity kind) {
        this.text = text;
        this.kind = kind;
    }
}

package unnamed;

/** A pair of two values, such as a (title, body) page or an input's (row, field). */
public final class ChoiceItem {
    public final Object first;
    public final Object second;

    public ChoiceItem(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

package unnamed;

/** An event that matched a subscription, with the matcher's value (bundled library code). */
public final class Matched implements MatchResult {
    public final Object value;

    public Matched(Object value) {
        this.value = value;
    }
}

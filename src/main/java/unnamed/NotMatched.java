package unnamed;

/** An event that did not match a subscription (bundled library code). */
public final class NotMatched implements MatchResult {
    public static final NotMatched INSTANCE = new NotMatched();

    private NotMatched() {
    }
}

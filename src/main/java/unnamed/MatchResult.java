package unnamed;

/** What a subscription receives for one event: Matched or NotMatched (bundled library code). */
public interface MatchResult {
}

package unnamed;

/** One listener registered on a constraint tracker (bundled WorkManager code). */
public final class ListenerToken {
}

package unnamed;

/** Where a SourceException came from. */
public interface ErrorSource {
}

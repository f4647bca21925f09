/*
 * Unsupported-operation error that records the missing dependency and reports it as "Missing "
 * plus its string form, which reads "null" for a null dependency.
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final Feature2 dependency;

    public MissingDependencyException(Feature2 dependency) {
        this.dependency = dependency;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return "Missing " + String.valueOf(this.dependency);
    }
}

package unnamed;

/** A future completed from outside (bundled library code). */
public interface ResultFuture {
    boolean set(Object value);

    boolean setException(Throwable error);
}

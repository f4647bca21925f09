package unnamed;

/** Can be cancelled (bundled library code). */
public interface Cancelable {
    void cancel();
}

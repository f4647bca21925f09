package unnamed;

/**
 * Implementations decide whether each call returns a new value.
 */
public interface Supplier {
  /** Returns a supplied value. */ public abstract Object get();
}

package unnamed;

/**
 * Implementations decide the result type and how the arguments are ordered.
 */
public interface Combiner extends kotlin.Function<Object> {
  /** Combines two values into a result. */ public abstract Object combine(Object first, Object second);
}

package unnamed;

/**
 * transform takes the continuation first, then the value. process takes only the value.
 */
public interface StateCollector {
    Object transform(hg continuation, Object obj);

    Object process(Object obj);
}

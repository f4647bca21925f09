package unnamed;

/**
 * An iterator over linked nodes that is told when a node is removed, so it can step past it.
 */
public abstract class ListIteratorBase {
    public abstract boolean hasNext();

    public abstract Object next();

    public abstract void onNodeRemoved(Node node);
}

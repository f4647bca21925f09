package unnamed;

/**
 * A segment of a lock-free list of segments.
 */
public abstract class NodeSegment extends LockFreeNode {
    public NodeSegment(NodeSegment prev) {
        super(prev);
    }
}

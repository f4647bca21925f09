/*
 * Walks a linked node chain from a start node up to an end node, forward or backward, and keeps
 * working when nodes are removed mid-walk. Before a node goes, onNodeRemoved moves the end marker
 * and the next node off it.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends ListIteratorBase implements Iterator {
    // 0 walks along next links, any other value along previous links.
    public final byte direction;
    public Node expectedEnd;
    public Node nextNode;

    public NodeIterator(Node nextNode, Node expectedEnd, byte direction) {
        super();
        this.direction = direction;
        this.expectedEnd = expectedEnd;
        this.nextNode = nextNode;
    }

    @Override
    public final void onNodeRemoved(Node node) {
        Node end = this.expectedEnd;
        Node none = null;
        // When the removed node is both the next node and the end, nothing is left to visit, so
        // the walk stops.
        if (end == node && node == this.nextNode) {
            this.nextNode = null;
            this.expectedEnd = null;
            end = null;
        }
        if (end == node) {
            // Step the end back against the walking direction.
            switch (direction) {
                case 0:
                    end = end.previous;
                    break;
                default:
                    end = end.next;
                    break;
            }
            this.expectedEnd = end;
        }
        Node current = this.nextNode;
        if (current == node) {
            // If the removed node was the next one, it is skipped; if it was also the last before
            // the end, or no end is left, the walk stops.
            this.nextNode = current != end && end != null ? advance(current) : none;
        }
    }

    public final Node advance(Node node) {
        switch (direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    @Override
    public final boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public final Object next() {
        Node current = this.nextNode;
        Node end = this.expectedEnd;
        // The end node is returned but not passed. For example, walking A to B with end B returns
        // A, then B, then hasNext is false.
        this.nextNode = current != end && end != null ? advance(current) : null;
        return current;
    }
}

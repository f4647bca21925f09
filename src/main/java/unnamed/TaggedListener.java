package unnamed;

/**
 * A registered listener with its tag; two are the same registration when both match.
 */
public final class TaggedListener {
    public final String tag;
    public final Object listener;

    public TaggedListener(String tag, Object listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TaggedListener)) {
            return false;
        }
        TaggedListener o = (TaggedListener) other;
        return listener == o.listener && tag.equals(o.tag);
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(listener) * 31 + tag.hashCode();
    }
}

/*
 * Builds ProtoTag values at run time for a given field number. Equality and hashing follow the
 * Annotation contract, so these compare equal to declared tags.
 */
package unnamed;

import java.lang.annotation.Annotation;

/**
 * A ProtoTag made at run time for one field number.
 */
public final class ProtoAnnotation implements ProtoTag {
    public final int tag;

    public ProtoAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public final int tag() {
        return tag;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any ProtoTag with the same tag, whether declared or built here.
        return other instanceof ProtoTag && ((ProtoTag) other).tag() == tag;
    }

    @Override
    public final int hashCode() {
        // The Annotation contract hashes each member as 127 × the member name's hash XOR the
        // value's hash. An int's hash is the int itself.
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public final String toString() {
        return "@ProtoTag(tag=" + tag + ")";
    }
}

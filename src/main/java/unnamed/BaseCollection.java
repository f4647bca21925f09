package unnamed;

/** Base of the read-only collections whose toString marks a collection that holds itself (bundled Kotlin code). */
public abstract class BaseCollection extends java.util.AbstractCollection {
}

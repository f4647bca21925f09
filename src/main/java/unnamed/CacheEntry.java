package unnamed;

/** A cached triple of values; AppUtils keeps one shared empty entry and one current entry. */
public final class CacheEntry {
    public final Object first;
    public final Object second;
    public final Object third;

    public CacheEntry(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

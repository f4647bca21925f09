package unnamed;

/**
 * Shared base and static holder.
 */
public abstract class CachedMapHolder {
    /** One idle map kept for the next screen that shows a map; taking it empties the slot. */
    public static PeopleMap sharedMap;

    public CachedMapHolder(int kind) {
    }
}

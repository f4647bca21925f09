package unnamed;

/**
 * Shared base and static holder.
 */
public abstract class CachedMapHolder {
    /** One idle map kept for the next screen that shows a map; taking it empties the slot. */
    public static PeopleMap sharedMap;

    public CachedMapHolder(int kind) {
    }

    /** A work's data as stored in the work database (bundled WorkManager code). */
    public static byte[] toByteArray(WorkData data) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream output = new java.io.ObjectOutputStream(bytes)) {
            output.writeObject(data.values);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}

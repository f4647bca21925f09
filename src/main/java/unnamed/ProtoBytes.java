package unnamed;

/** Shared empty byte array of the preferences reader (bundled library code). */
public final class ProtoBytes {
    public static final byte[] EMPTY = new byte[0];

    private ProtoBytes() {
    }
}

package unnamed;

/**
 * Field offsets for volatile access through Unsafe.
 */
public final class FieldOffsets {
    /** The offset of DispatchingContinuation.state. */
    public static final long stateOffset;

    static {
        try {
            stateOffset = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchingContinuation.class.getDeclaredField("state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}

/*
 * Supplies shared throw helpers and a ValueConverter. Every static method throws and never returns
 * normally. Most build their message by appending arguments to a StringBuilder that starts with
 * the prefix, so the prefix comes first in the text even when it is the last parameter. convert
 * hands its DependencyResolver to one of three TransportRegistrar factory methods, chosen by the
 * type byte fixed at construction.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.FileNotFoundException;

public final class ComponentFactory implements ValueConverter {
    /**
     * Read only by convert: 14 selects TransportRegistrar.c, 15 selects b, and any other value,
     * including 0, falls through to a.
     */
    public final byte type;

    public ComponentFactory(byte type) {
        this.type = type;
    }

    public static void failWith(String first, String second, String third, String fourth, String fifth) {
        throw new IllegalStateException(first + second + third + fourth + fifth);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * capacity only sets the StringBuilder's initial size and never appears in the message;
     * subject is written before value, so subject "size=" and value 5 give "size=5".
     */
    public static void throwIllegalArgument(int capacity, int value, Object subject) {
        String message = new StringBuilder(capacity).append(subject).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * ValueRangeException is checked, hence the throws clause; value 300 with suffix " too big"
     * yields "Integer value 300 too big".
     */
    public static void throwIntegerValue(long value, Object suffix) throws ValueRangeException {
        throw new ValueRangeException("Integer value " + value + suffix);
    }

    /**
     * Arguments are joined as prefix, first, second, so ("a", "b", "x:") throws with "x:ab".
     */
    public static void throwIllegalState(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwInvalidExtension(Object file, String suffix, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(file).append(suffix).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The message order is prefix, position, first, second, whatever the parameter order.
     */
    public static void throwFormatMismatch(String prefix, int position, Object first, Object second) {
        String message = new StringBuilder(prefix).append(position).append(first).append(second).toString();
        throw new FormatMismatchException(message);
    }

    public static void throwIllegalState(String prefix, Object value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    public static void throwIllegalState(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(message);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failIllegalState(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void failIllegalState(String prefix, Object value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The second CodedException constructor argument is always 0 here.
     */
    public static void throwCoded(Object first, Object second, String prefix) {
        throw new CodedException(new StringBuilder(prefix).append(first).append(second).toString(), 0);
    }

    public static void raiseIllegalState(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(Object first, Object second, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void signalIllegalState(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * FileNotFoundException is checked, so callers must handle or declare it.
     */
    public static void throwFileNotFound(String prefix, Object value) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public final Object convert(DependencyResolver input) {
        // The switch reads no state but the final byte, so one instance always routes to the same
        // factory method.
        switch (type) {
            case 14:
                return TransportRegistrar.c(input);
            case 15:
                return TransportRegistrar.b(input);
            default:
                return TransportRegistrar.a(input);
        }
    }
}

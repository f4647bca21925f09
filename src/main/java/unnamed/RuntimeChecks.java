package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** The null and equality checks that Kotlin code compiles to, plus the one-element list. */
public final class RuntimeChecks {

    private RuntimeChecks() {
    }

    /** Throws kotlin.UninitializedPropertyAccessException for a lateinit property read too early. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Null-safe equality, as Kotlin's == on objects. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws a NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Throws an IllegalStateException with the given message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * A coroutine failure that no handler in the context took: it goes to the current thread's
     * uncaught-exception handler.
     */
    public static void handleUncaught(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /** An immutable list holding just element. */
    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    /** A task that has already failed with exception. */
    public static TaskResult failedTask(Exception exception) {
        TaskResultSource source = new TaskResultSource();
        source.setException(exception);
        return source.task;
    }

    /** A task that has already succeeded with result. */
    public static TaskResult taskOf(Object result) {
        TaskResultSource source = new TaskResultSource();
        source.setResult(result);
        return source.task;
    }

    /** The hash of a set: the sum of its elements' hashes, null counting as 0. */
    public static int setHashCode(java.util.Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}

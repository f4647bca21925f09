package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The names the compiled code calls for CollectionsKt's list helpers. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static ArrayList newArrayList(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}

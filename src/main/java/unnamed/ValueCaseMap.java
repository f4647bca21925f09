package unnamed;

/**
 * Maps PreferenceValueMessage value cases (by case - 1) to the branch numbers of
 * ApiClient.readPreferences: boolean 1, float 2, integer 4, long 5, string 6, string set 7,
 * double 3, bytes 8, not set 9 (bundled library code).
 */
public final class ValueCaseMap {
    public static final int[] ordinals = {1, 2, 4, 5, 6, 7, 3, 8, 9};

    private ValueCaseMap() {
    }
}

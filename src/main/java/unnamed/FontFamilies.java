package unnamed;

/** Picks the font family for local ideographs: the first non-empty name given, else "sans-serif". */
public final class FontFamilies {

    private FontFamilies() {
    }

    public static String of(String... families) {
        for (String family : families) {
            if (family != null && !family.isEmpty()) {
                return family;
            }
        }
        return "sans-serif";
    }
}

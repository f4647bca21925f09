package unnamed;

/** Number parsing that gives null instead of throwing. */
public final class NumberParser {
    private NumberParser() {
    }

    /** The decimal int in text, or null when it is not one. */
    public static Integer parseIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

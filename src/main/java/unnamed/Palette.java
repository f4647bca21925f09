/*
 * Holds the app's colours as ARGB ints grouped by role, with many names sharing one value, plus
 * two lookups: colorFor turns a person id into one of eight fixed colours through its hash, and
 * colorForStatus turns a status kind into the success, moving, warning or neutral colour. The
 * fields are compile-time constants, so code that uses them copies their values when it is
 * compiled.
 */
package unnamed;

/**
 * The app's colours: a calm light theme (blue accent, green for places and sharing, amber for
 * warnings, red for errors) whose text colours keep a readable contrast on the light surfaces.
 */
public final class Palette {
    // Accent and brand
    public static final int accent = 0xFF2563EB;
    /**
     * Each name is its own constant, so changing accentSoft leaves accentBackground, buttonSoft
     * and avatarBackground, which hold the same value, unchanged.
     */
    public static final int accentSoft = 0xFFE8EFFD;
    public static final int accentLight = 0xFFD6E3FB;
    public static final int accentText = 0xFF1D4FB8;
    public static final int accentSurface = 0xFFF2F6FE;
    public static final int accentSubtext = 0xFF3E63AD;
    public static final int accentBorder = 0xFFB9CDF6;
    public static final int accentBackground = 0xFFE8EFFD;
    public static final int ON_ACCENT = 0xFFFFFFFF;
    public static final int brand = 0xFF1D4FB8;
    public static final int link = 0xFF2563EB;
    public static final int highlight = 0xFF2563EB;
    /**
     * primary is a slightly different blue from accent and is the same value as the first person
     * colour.
     */
    public static final int primary = 0xFF2F6FEB;
    public static final int primarySoft = 0xFFF2F6FE;
    public static final int primaryDark = 0xFF1D4FB8;
    public static final int primaryText = 0xFF1D4FB8;
    public static final int primaryButton = 0xFF2563EB;
    public static final int primaryButtonText = 0xFFFFFFFF;
    public static final int onPrimary = 0xFFFFFFFF;
    public static final int onColor = 0xFF2563EB;
    public static final int buttonTint = 0xFFD5DAE1;
    public static final int buttonSoft = 0xFFE8EFFD;
    public static final int buttonSoftText = 0xFF1D4FB8;
    public static final int focusBorder = 0xFF2563EB;
    public static final int SURFACE_TINT = 0xFFF2F6FE;
    /**
     * PULSE is the accent blue with an alpha byte of 0x40, about 25% opacity (64/255), so whatever
     * lies under it shows through.
     */
    public static final int PULSE = 0x402563EB;

    // Text and icons
    public static final int text = 0xFF1B1F24;
    /**
     * text, textPrimary, textColor, titleText and codeColor share one value; textStrong is a
     * darker shade.
     */
    public static final int textPrimary = 0xFF1B1F24;
    public static final int textColor = 0xFF1B1F24;
    public static final int textStrong = 0xFF111418;
    public static final int titleText = 0xFF1B1F24;
    public static final int onSurface = 0xFF000000;
    public static final int codeColor = 0xFF1B1F24;
    public static final int textBody = 0xFF3A414A;
    public static final int bodyText = 0xFF3A414A;
    public static final int textSecondary = 0xFF59616B;
    public static final int secondaryText = 0xFF59616B;
    public static final int labelColor = 0xFF59616B;
    public static final int iconTint = 0xFF59616B;
    public static final int iconColor = 0xFF59616B;
    public static final int textMuted = 0xFF656D78;
    public static final int MUTED = 0xFF656D78;
    public static final int mutedColor = 0xFF656D78;
    public static final int subtleText = 0xFF656D78;
    public static final int sectionLabel = 0xFF656D78;
    /**
     * textTertiary has the same value as ICON_MUTED and status.
     */
    public static final int textTertiary = 0xFF9AA1AA;
    public static final int ICON_MUTED = 0xFF9AA1AA;
    public static final int textHint = 0xFF6E7681;
    public static final int hintText = 0xFF6E7681;
    public static final int hintColor = 0xFF6E7681;
    /**
     * White with an alpha byte of 0xB3, about 70% opacity (179/255).
     */
    public static final int onDarkSecondary = 0xB3FFFFFF;
    public static final int BANNER_FG = 0xFF1D4FB8;

    // Surfaces
    public static final int background = 0xFFF6F7F9;
    /**
     * mapBackground is a little darker than background.
     */
    public static final int mapBackground = 0xFFEDEFF2;
    public static final int surface = 0xFFFFFFFF;
    public static final int panel = 0xFFFFFFFF;
    public static final int panelBackground = 0xFFFFFFFF;
    public static final int card = 0xFFFFFFFF;
    public static final int cardBackground = 0xFFFFFFFF;
    /**
     * This value is shared by surfaceVariant, surfaceMuted, surfaceAlt and most other fills in
     * this group, so they look alike but change separately.
     */
    public static final int surfaceVariant = 0xFFF1F3F6;
    public static final int surfaceMuted = 0xFFF1F3F6;
    public static final int surfaceAlt = 0xFFF1F3F6;
    public static final int tileBackground = 0xFFF1F3F6;
    public static final int inputBackground = 0xFFF6F7F9;
    public static final int iconBackground = 0xFFF1F3F6;
    public static final int NEUTRAL_BG = 0xFFF1F3F6;
    public static final int MUTED_BG = 0xFFF1F3F6;
    public static final int secondaryButton = 0xFFF1F3F6;
    public static final int chipBackground = 0xFFF1F3F6;
    public static final int chipBackgroundColor = 0xFF3A414A;
    public static final int emptyIconBackground = 0xFFF1F3F6;
    /**
     * mutedFill has the same value as border, lineColor, neutralLight and progressTrack.
     */
    public static final int mutedFill = 0xFFE3E6EB;
    public static final int SELECTED_BG = 0xFF2563EB;
    public static final int avatarBackground = 0xFFE8EFFD;
    public static final int avatarForeground = 0xFF1D4FB8;
    public static final int chipText = 0xFF3A414A;
    public static final int chipTextColor = 0xFFF1F3F6;
    public static final int emptyIcon = 0xFF656D78;
    /**
     * countBg has the same value as danger.
     */
    public static final int countBg = 0xFFD93A3F;
    public static final int OFFLINE_BG = 0xFFF1F3F6;
    /**
     * An alpha byte of zero draws nothing, whatever the colour bytes hold.
     */
    public static final int transparent = 0x00000000;

    // Neutral
    public static final int neutral = 0xFF6B737D;
    public static final int defaultColor = 0xFF6B737D;
    public static final int neutralLight = 0xFFE3E6EB;
    public static final int neutralDark = 0xFF3A414A;
    public static final int inactive = 0xFFB4BAC2;
    public static final int offColor = 0xFF8C949E;
    public static final int status = 0xFF9AA1AA;

    // Lines
    public static final int border = 0xFFE3E6EB;
    public static final int lineColor = 0xFFE3E6EB;
    /**
     * divider is lighter than border; PageDotsView paints the dots that are not current with it.
     */
    public static final int divider = 0xFFECEEF1;
    public static final int OUTLINE = 0xFFD5DAE1;
    public static final int dashedBorder = 0xFFC9CED6;
    public static final int chevron = 0xFFB4BAC2;

    // Success
    public static final int success = 0xFF16804A;
    /**
     * success and positive are one green; colorForStatus returns success for "at_place".
     */
    public static final int positive = 0xFF16804A;
    public static final int successSoft = 0xFFE4F5EC;
    public static final int SUCCESS_BG = 0xFFE4F5EC;
    public static final int goodBg = 0xFFE4F5EC;
    public static final int chargingBg = 0xFFE4F5EC;
    public static final int successLight = 0xFFCDEEDB;
    /**
     * Page.showMessage colours messages that are not errors with SUCCESS_TEXT.
     */
    public static final int SUCCESS_TEXT = 0xFF136C3F;
    public static final int goodText = 0xFF136C3F;

    // Warning
    public static final int warning = 0xFFA35C00;
    public static final int warningSoft = 0xFFFDF3E1;
    public static final int warningBackground = 0xFFFDF3E1;
    public static final int warningBg = 0xFFFDF3E1;
    public static final int warningLight = 0xFFFBE7C2;
    public static final int warningForeground = 0xFF8A4E06;
    public static final int warningText = 0xFF8A4E06;

    // Danger
    public static final int danger = 0xFFD93A3F;
    public static final int error = 0xFFD93A3F;
    public static final int errorColor = 0xFFD93A3F;
    public static final int dangerSoft = 0xFFFCE9E9;
    public static final int ERROR_BG = 0xFFFCE9E9;
    public static final int DANGER_TEXT = 0xFFB42318;
    /**
     * Page.showMessage colours error messages with ERROR_TEXT, which holds the same value as
     * DANGER_TEXT.
     */
    public static final int ERROR_TEXT = 0xFFB42318;

    // Map and status
    public static final int moving = 0xFF2563EB;
    public static final int moveDot = 0xFF2563EB;
    public static final int MOVING_DOT = 0xFF2563EB;
    /**
     * moveRing is the moving blue with an alpha byte of 0x55, about 33% opacity (85/255);
     * placeRing uses the same alpha on the place green.
     */
    public static final int moveRing = 0x552563EB;
    public static final int stopDot = 0xFF6E7681;
    /**
     * placeDot is a brighter green than placeIcon.
     */
    public static final int placeDot = 0xFF1E9E5A;
    public static final int placeRing = 0x551E9E5A;
    public static final int placeIcon = 0xFF16804A;
    public static final int placeIconBackground = 0xFFE4F5EC;
    public static final int homeTint = 0xFF16804A;
    public static final int homeIconTint = 0xFF16804A;
    public static final int ringColor = 0xFFFFFFFF;
    public static final int CLUSTER = 0xFF1B1F24;
    public static final int ARRIVE_BG = 0xFFE4F5EC;
    public static final int ARRIVE_TINT = 0xFF16804A;
    public static final int LEFT_BG = 0xFFFDF3E1;
    public static final int LEFT_TINT = 0xFFA35C00;
    public static final int live = 0xFF16804A;
    public static final int liveSoft = 0xFFE4F5EC;
    public static final int sharingCard = 0xFF136C3F;
    public static final int sharingDot = 0xFF86EFAC;
    public static final int sharingSubtext = 0xFFD1FAE5;
    public static final int progressFill = 0xFF5B8DEF;
    public static final int progressTrack = 0xFFE3E6EB;
    public static final int progressText = 0xFF1B1F24;

    /** Person colours, picked by id; each is dark enough for white initials. */
    private static final int[] PERSON_COLORS = {
        0xFF2F6FEB, 0xFF1E9E5A, 0xFFC2410C, 0xFF7C3AED, 0xFFDB2777, 0xFF0E7490, 0xFFA16207, 0xFF4F46E5
    };

    /** The same id always gets the same colour. */
    public static int colorFor(String id) {
        // A null id counts as hash 0, so it gets the first colour.
        int hash = id == null ? 0 : id.hashCode();
        // floorMod keeps the index within 0 to 7 for a negative hash: hash -3 gives 5, while -3 %
        // 8 would give -3 and throw. String.hashCode is fixed by Java, so the colour stays the
        // same across runs.
        return PERSON_COLORS[Math.floorMod(hash, PERSON_COLORS.length)];
    }

    /** Colour of a status kind: at a place, on the move, paused, or not heard from lately. */
    public static int colorForStatus(String kind) {
        // Calling equals on the literal lets a null kind through without throwing, and it ends at
        // neutral.
        if ("at_place".equals(kind)) {
            return success;
        }
        if ("in_transit".equals(kind)) {
            return moving;
        }
        if ("paused".equals(kind)) {
            return warning;
        }
        // Any other string gets neutral, even a case variant such as "AT_PLACE".
        return neutral;
    }
}

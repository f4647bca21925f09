package unnamed;

/**
 * Styleable attribute arrays; index order is the order of the attributes listed.
 */
public final class StyleIds {
    /** layout_gravity (0), layout_width (1), layout_height (2), layout_weight (3). */
    public static final int[] LAYOUT = {android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_weight};
}

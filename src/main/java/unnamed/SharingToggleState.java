package unnamed;

/**
 * How the person screen's "X sees you" row looks: its text and colour, the switch's state and
 * whether it can be used, and whether the row itself takes a tap.
 */
public final class SharingToggleState {
    public final String text;
    public final int color;
    public final boolean checked;
    public final boolean enabled;
    public final boolean clickable;

    public SharingToggleState(String text, int color, boolean checked, boolean enabled, boolean clickable) {
        this.text = text;
        this.color = color;
        this.checked = checked;
        this.enabled = enabled;
        this.clickable = clickable;
    }
}

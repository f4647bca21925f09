package unnamed;

/** How a day's event row looks: icon, its tint and background, and the label. */
public final class EventStyle {
    public final Integer icon;
    public final int tint;
    public final int background;
    public final String label;

    public EventStyle(int icon, int tint, int background, String label) {
        this.icon = Integer.valueOf(icon);
        this.tint = tint;
        this.background = background;
        this.label = label;
    }
}

package unnamed;

/** One action cell of the person screen: its icon, the action it runs and its label. */
public final class ActionItem {
    public final int icon;
    public final Task action;
    public final String label;

    public ActionItem(int icon, Task action, String label) {
        this.icon = icon;
        this.action = action;
        this.label = label;
    }
}

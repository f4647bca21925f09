package unnamed;

/**
 * The people tab's posted steps, by kind: 0 ends the picker's fade-out (hidden, opaque again),
 * 1 follows a new sheet layout (locate button, map padding and fit).
 */
public final class TabRunnable implements Runnable {
    public final PeopleTab tab;
    public final byte kind;

    public TabRunnable(PeopleTab tab, byte kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            tab.picker.setVisibility(android.view.View.GONE);
            tab.picker.setAlpha(1.0F);
        } else {
            tab.updateLocateButton();
            tab.fitMapToPeople(false);
        }
    }
}

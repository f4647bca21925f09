package unnamed;

/** DayPage's actions: kind 0 goes back from the page, kind 1 retries the day's timeline. */
public final class DayPickerCallback implements Task {
    public final DayPage page;
    public final byte kind;

    public DayPickerCallback(DayPage page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            page.activity.popScreen();
        } else {
            page.loadTimeline();
        }
        return kotlin.Unit.INSTANCE;
    }
}

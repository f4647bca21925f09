package unnamed;

import android.view.View;

/** A day chip of DayPage: selects that day (days back from today) and loads its timeline. */
public final class ChipClickListener implements View.OnClickListener {
    public final DayPage page;
    public final int dayOffset;

    public ChipClickListener(DayPage page, int dayOffset) {
        this.page = page;
        this.dayOffset = dayOffset;
    }

    @Override
    public void onClick(View view) {
        page.selectedDay = dayOffset;
        page.refreshChips();
        page.loadTimeline();
    }
}

package unnamed;

import app.whereareyou.R;

/** How a group is shown: its icon and its colour, as a pair. */
public final class GroupStyles {

    private GroupStyles() {
    }

    public static ChoiceItem styleFor(GroupInfo group) {
        return new ChoiceItem(Integer.valueOf(R.drawable.ic_people), Integer.valueOf(Palette.colorFor(group.id)));
    }
}

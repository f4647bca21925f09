/*
 * Handles the people tab's taps, picking the action by kind. showPicker rebuilds the picker layer
 * each time it opens. The layer holds a dimming scrim whose tap makes a kind 2 listener, followed
 * by a scrollable card with an Everyone row, one row per group of the user, and a Manage groups
 * row. The picker then fades in while the chevron turns. The tab's state is shared with the other
 * tab classes: picker, sheet, chevron and topInset.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

/**
 * The people tab's taps, by kind: 0 the sheet's grip opens or closes the sheet, 1 the group picker
 * opens (Everyone, each group, and a row to manage groups), 2 a tap beside it closes it, 3 the
 * profile button opens settings.
 */
public final class TabClickListener implements View.OnClickListener {
    public final PeopleTab tab;
    public final byte kind;

    public TabClickListener(PeopleTab tab, byte kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = tab.activity;
        switch (kind) {
            case 0:
                // Passes true when the sheet has moved more than half its collapsed height. For
                // example, with collapsedHeight 400 and translationY 250, 250 > 200 gives true.
                tab.animateSheet(tab.sheet.getTranslationY() > tab.collapsedHeight() / 2.0F);
                break;
            case 1:
                showPicker(activity);
                break;
            case 2:
                tab.hidePicker();
                break;
            default:
                activity.pushScreen(new SettingsPage(activity), true);
                break;
        }
    }

    /** Fills the picker layer with the group rows under the top bar and fades it in. */
    public final void showPicker(MainActivity activity) {
        UiFactory ui = activity.getUi();
        FrameLayout picker = tab.picker;
        // Clearing first means opening the picker again replaces its rows instead of stacking a
        // second set.
        picker.removeAllViews();
        View scrim = new View(activity);
        // An alpha of 90 out of 255 dims the map behind the picker without hiding it.
        scrim.setBackgroundColor(Color.argb(90, 15, 23, 42));
        scrim.setOnClickListener(new TabClickListener(tab, (byte) 2));
        scrim.setContentDescription("Close");
        // Added before the card so the card is drawn on top, and only taps outside the card reach
        // the scrim.
        picker.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout card = ui.createVerticalLayout();
        card.setBackground(UiFactory.createRoundedShapeDefault(ui, Palette.surface, 24, null, 12));
        card.setPadding(ui.dp(8), ui.dp(8), ui.dp(8), ui.dp(8));
        // Counts only people with theyShare set. With 5 people of whom 3 share, the Everyone row
        // shows the label for 3.
        int everyone = 0;
        UserProfile user = AppState.userState;
        if (user != null) {
            for (Object item : user.people) {
                if (((Person) item).theyShare) {
                    everyone++;
                }
            }
        }
        // A null group id stands for Everyone, which TabItemClickListener kind 2 turns into
        // removing the group filter.
        card.addView(tab.buildGroupRow(null, "Everyone", PeopleTab.peopleLabel(everyone), R.drawable.ic_globe, Palette.SELECTED_BG));
        if (user != null) {
            for (Object item : user.groups) {
                GroupInfo group = (GroupInfo) item;
                // The style's first and second values fill the icon and colour slots that the
                // Everyone row fills with ic_globe and SELECTED_BG.
                ChoiceItem style = GroupStyles.styleFor(group);
                card.addView(tab.buildGroupRow(group.id, group.name, PeopleTab.peopleLabel(PeopleTab.countMembers(group)),
                        ((Number) style.first).intValue(), ((Number) style.second).intValue()));
            }
        }
        // This row runs TabAction kind 5, which pushes SharingPage kind 0.
        card.addView(tab.buildOptionRow("Manage groups", R.drawable.ic_people, Palette.accentSoft, Palette.accent, new TabAction(tab, (byte) 5)),
                UiFactory.createParams(ui, ui.dp(48), 8, 1));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(card);
        // The card spans the width, wraps its height and sits at the top, since 48 is Gravity.TOP.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 48);
        params.leftMargin = ui.dp(16);
        params.rightMargin = ui.dp(16);
        params.topMargin = LayoutUtils.lookupAndAdd(activity, 72, tab.topInset);
        picker.addView(scroll, params);
        // Alpha is set to 0 before the layer is shown so the fade starts from transparent.
        // TabRunnable kind 0 later hides the layer and restores alpha 1.
        picker.setAlpha(0.0F);
        picker.setVisibility(View.VISIBLE);
        picker.animate().alpha(1.0F).setDuration(140L).start();
        // The chevron turns in the same 140 ms as the fade.
        tab.chevron.animate().rotation(180.0F).setDuration(140L).start();
    }
}

/*
 * Builds one row of the people list once and lets the caller refill its views. The avatar frame,
 * name, status line and tags row sit between the avatar and a chevron. A tap opens the screen of
 * the person whose id the row holds at that moment, so one row can be reused for different people.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

/**
 * One person's row in the people list: avatar, name, status line and tags, with a chevron. The
 * people tab fills it on each refresh and sets id; a tap opens that person.
 */
public final class PersonRow implements View.OnClickListener {
    public final MainActivity activity;
    public final UiFactory ui;
    public final LinearLayout rowView;
    public final FrameLayout avatarFrame;
    public final TextView nameView;
    public final TextView statusView;
    public final LinearLayout tags;
    public final TextView liveTag;
    public String id;
    /** What the avatar tile was last built from; PeopleTab rebuilds it when this changes. */
    public String avatarKey;

    public PersonRow(MainActivity activity, UiFactory ui) {
        this.activity = activity;
        this.ui = ui;
        rowView = ui.createHorizontalLayout(12);
        rowView.setGravity(Gravity.CENTER_VERTICAL);
        rowView.setPadding(ui.dp(2), ui.dp(6), ui.dp(2), ui.dp(6));
        rowView.setMinimumHeight(ui.dp(64));
        // A ripple background together with clickable and focusable gives touch feedback and lets
        // the row be reached by focus navigation.
        rowView.setBackground(ui.createRippleDrawable(null, 16, false));
        rowView.setClickable(true);
        rowView.setFocusable(true);
        rowView.setOnClickListener(this);
        avatarFrame = new FrameLayout(activity);
        // The avatar sits in a fixed 52 dp square frame, so a rebuilt tile does not move the
        // texts.
        rowView.addView(avatarFrame, new LinearLayout.LayoutParams(ui.dp(52), ui.dp(52)));
        LinearLayout texts = ui.createVerticalLayout();
        nameView = UiFactory.createText(ui, "", 16.0F, Palette.text, true, false, 48);
        UiFactory.setSingleLine(nameView);
        texts.addView(nameView);
        statusView = UiFactory.createText(ui, "", 13.0F, Palette.textMuted, false, true, 24);
        UiFactory.setSingleLine(statusView);
        texts.addView(statusView, UiFactory.createParams(ui, 0, 1, 3));
        tags = ui.createHorizontalLayout(6);
        // The tags row stays hidden and takes no space until tags are shown.
        tags.setVisibility(View.GONE);
        texts.addView(tags, UiFactory.createParams(ui, 0, 6, 3));
        // Weighted params give the texts all the width left over, which keeps the chevron at the
        // far end and lets single-line text cut off before it.
        rowView.addView(texts, UiFactory.createWeightedParams(ui));
        rowView.addView(ui.createIcon(R.drawable.ic_chevron, Palette.chevron, 20));
        // liveTag is only built here and is not added to any layout in this constructor.
        liveTag = ui.createChip("Live", Palette.SUCCESS_BG, Palette.SUCCESS_TEXT, Integer.valueOf(Palette.MOVING_DOT));
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until the people tab sets id.
        if (id != null) {
            // Each tap pushes a new PersonScreen, so two quick taps can open it twice.
            activity.pushScreen(new PersonScreen(activity, id), true);
        }
    }
}

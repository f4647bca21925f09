package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.whereareyou.MainActivity;

/**
 * A card at the bottom of a setup screen: an icon badge, a title and a body in a scrolling part
 * (getContent, child 0 is the badge), and the buttons below it (getActions), which always stay
 * visible. layout caps the scrolling part so the card fits under the status bar.
 */
public final class BottomSheetView extends LinearLayout {
    public final LinearLayout content;
    public final LinearLayout actions;
    public final MaxHeightScrollView scroll;

    public BottomSheetView(MainActivity activity, UiFactory ui, int iconRes, String title, String body) {
        super(activity);
        setOrientation(VERTICAL);
        setBackground(UiFactory.createRoundedShapeDefault(ui, Palette.surface, 28, null, 12));
        setElevation(ui.dpFloat(12.0f));
        setPadding(ui.dp(20), ui.dp(22), ui.dp(20), ui.dp(16));
        setClickable(true);
        this.content = ui.createVerticalLayout();
        this.content.addView(ui.createIconCircle(iconRes, Palette.accentSoft, Palette.accent, 56, 18, 28));
        this.content.addView(ui.createTitle(title, 22.0f), UiFactory.createParams(ui, 0, 16, 3));
        this.content.addView(ui.createBodyText(body, 15.0f), UiFactory.createParams(ui, 0, 8, 3));
        this.scroll = new MaxHeightScrollView(activity);
        this.scroll.addView(this.content, new FrameLayout.LayoutParams(-1, -2));
        addView(this.scroll, new LinearLayout.LayoutParams(-1, -2));
        this.actions = ui.createVerticalLayout();
        addView(this.actions, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        params.leftMargin = ui.dp(12);
        params.rightMargin = ui.dp(12);
        params.bottomMargin = ui.dp(12);
        setLayoutParams(params);
    }

    public final ViewGroup getContent() {
        return this.content;
    }

    public final ViewGroup getActions() {
        return this.actions;
    }

    /** Caps the scrolling part to what is left of rootHeight below topInset once the buttons are placed. */
    public final void layout(int rootHeight, int topInset, MainActivity activity) {
        int bottomMargin = ((FrameLayout.LayoutParams) getLayoutParams()).bottomMargin;
        int available = rootHeight - topInset - activity.getUi().dp(24) - bottomMargin - getPaddingTop() - getPaddingBottom() - this.actions.getHeight();
        this.scroll.setMaxPx(Math.max(activity.getUi().dp(120), available));
    }
}

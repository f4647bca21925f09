package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.whereareyou.MainActivity;

/**
 * The scaffold inside a screen: a title bar (back button, title, header action), the scrolling
 * content, a footer for the actions and a message line above them.
 */
public final class Page {
    public final MainActivity activity;
    public final UiFactory ui;
    public final LinearLayout root;
    public final LinearLayout toolbar;
    public final ScrollView scroll;
    public final LinearLayout content;
    public final LinearLayout footer;
    public final TextView message;

    public Page(MainActivity activity, String title, Task onBack, View headerAction, int mask) {
        this.activity = activity;
        ui = activity.getUi();
        root = ui.createVerticalLayout();
        root.setBackgroundColor(Palette.background);

        toolbar = ui.createHorizontalLayout(4);
        toolbar.setMinimumHeight(ui.dp(56));
        toolbar.setPadding(ui.dp(onBack == null ? 20 : 4), 0, ui.dp(12), 0);
        if (onBack != null) {
            toolbar.addView(ui.createBackButton(onBack), new LinearLayout.LayoutParams(ui.dp(48), ui.dp(48)));
        }
        TextView titleView = ui.createTitle(title == null ? "" : title, 20.0f);
        UiFactory.setSingleLine(titleView);
        toolbar.addView(titleView, UiFactory.createWeightedParams(ui));
        if (headerAction != null) {
            toolbar.addView(headerAction);
        }
        root.addView(toolbar, UiFactory.createParams(ui, 0, 0, 0));

        content = ui.createVerticalLayout();
        content.setPadding(ui.dp(20), ui.dp(8), ui.dp(20), ui.dp(24));
        scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        footer = ui.createVerticalLayout();
        footer.setPadding(ui.dp(20), ui.dp(8), ui.dp(20), ui.dp(16));
        footer.setVisibility(View.GONE);
        message = UiFactory.createText(ui, "", 14.0f, Palette.textSecondary, false, true, 0);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        footer.addView(message, UiFactory.createParams(ui, 0, 0, 0));
        root.addView(footer, UiFactory.createParams(ui, 0, 0, 0));
    }

    /** For pages without a title bar; a screen then adds its own back button to the content. */
    public final void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /** Adds to the content, topDp below the view before; views without LinearLayout params fill the width. */
    public final void add(View view, int topDp) {
        addTo(content, view, topDp);
    }

    public final void addFooter(View view, int topDp) {
        footer.setVisibility(View.VISIBLE);
        addTo(footer, view, topDp);
    }

    public final void addTo(LinearLayout parent, View view, int topDp) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        LinearLayout.LayoutParams params = current instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) current : UiFactory.createParams(ui, 0, 0, 0);
        params.topMargin = ui.dp(topDp);
        parent.addView(view, params);
    }

    /** Shows the text above the footer's actions, in red for an error; null or "" hides it. */
    public final void showMessage(String text, boolean isError) {
        boolean shown = text != null && !text.isEmpty();
        message.setText(text);
        message.setTextColor(isError ? Palette.ERROR_TEXT : Palette.SUCCESS_TEXT);
        message.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            footer.setVisibility(View.VISIBLE);
        }
    }

    /** Keeps the page clear of the status bar (top) and the navigation bar or keyboard (bottom). */
    public final void resize(int top, int bottom) {
        root.setPadding(0, top, 0, bottom);
    }
}

/*
 * Builds a full-screen overlay that starts gone and transparent. It stacks a picture card, a "No
 * connection" title, a message, a note and three buttons in a scrolling column. All layout happens
 * in the constructor, and the three buttons share OfflineOverlayAction, told apart by kinds 0, 1
 * and 2. setContentHidden saves the accessibility importance of the given content views and
 * overrides it, then later restores the saved values, so hide and show calls must alternate.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.List;

/** Full-screen overlay shown while the device has no connection. */
public final class OfflineOverlay {

    public boolean shown;
    public final MainActivity activity;
    public final List<? extends View> contentViews;
    public final FunctionRef connectivityWatcher;
    public final MainAction pendingBackup;
    public final FunctionRef onBack;
    public final UiFactory ui;
    public final PinAnimationView pinView;
    public final LinearLayout content;
    /**
     * Accessibility importance of each content view, in the same order as contentViews, saved by
     * the last hide. Between a show and the next hide it is empty.
     */
    public List savedAccessibility;
    public final FrameLayout root;
    public final TextView retryButton;

    public OfflineOverlay(MainActivity activity, List<? extends View> contentViews, FunctionRef connectivityWatcher, MainAction pendingBackup, FunctionRef onBack) {
        this.activity = activity;
        this.contentViews = contentViews;
        this.connectivityWatcher = connectivityWatcher;
        this.pendingBackup = pendingBackup;
        this.onBack = onBack;
        this.ui = activity.getUi();
        this.pinView = new PinAnimationView(activity);
        this.content = ui.createVerticalLayout();
        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        this.savedAccessibility = EmptyList.INSTANCE;

        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Palette.background);
        // Being clickable and focusable lets the overlay take touches and focus instead of the
        // views beneath it.
        overlay.setClickable(true);
        overlay.setFocusable(true);
        // Starts gone and fully transparent; the constructor never makes it visible.
        overlay.setVisibility(View.GONE);
        overlay.setAlpha(0.0F);
        // Elevation of 12 dp draws it above sibling views that have lower elevation.
        overlay.setElevation(ui.dpFloat(12.0F));
        this.root = overlay;

        FrameLayout card = new FrameLayout(activity);
        card.setBackground(UiFactory.createRoundedShapeDefault(ui, Palette.surface, 32, null, 12));
        card.setClipToOutline(true);
        card.addView(new ScrimView(activity, 0.0F), new FrameLayout.LayoutParams(-1, -1));
        card.addView(pinView, new FrameLayout.LayoutParams(-1, -1));
        card.setImportantForAccessibility(4);
        content.addView(card, UiFactory.createParams(ui, ui.dp(270), 0, 5));
        content.addView(ui.createTitle("No connection", 28.0F), UiFactory.createParams(ui, 0, 28, 3));

        TextView message = ui.createBodyText("Check your Wi-Fi or mobile data. This screen goes away by itself once you are back online.",
                15.0F);
        message.setLineSpacing(0.0F, 1.25F);
        content.addView(message, UiFactory.createParams(ui, 0, 8, 3));

        LinearLayout note = ui.createHorizontalLayout(12);
        note.setBackground(UiFactory.createRoundedShapeDefault(ui, Palette.surfaceAlt, 18, null, 12));
        note.setPadding(ui.dp(14), ui.dp(12), ui.dp(14), ui.dp(12));
        note.setGravity(Gravity.CENTER_VERTICAL);
        note.addView(ui.createIcon(R.drawable.ic_map, Palette.accent, 20));
        TextView noteText = UiFactory.createText(ui,
                "If you share your location, it is saved on this phone and sent when you are online again.", 13.0F,
                Palette.textSecondary, false, false, 56);
        noteText.setLineSpacing(0.0F, 1.2F);
        note.addView(noteText, UiFactory.createWeightedParams(ui));
        content.addView(note, UiFactory.createParams(ui, 0, 18, 3));

        // Pushes the buttons to the bottom.
        content.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1.0F));

        // The retry button uses kind 0 of OfflineOverlayAction, the settings link kind 1 and the
        // continue link kind 2.
        this.retryButton = UiFactory.createPrimaryButton(ui, "Try again", 0, 0, null, null, null, new OfflineOverlayAction(this, (byte) 0), 62);
        content.addView(this.retryButton);
        int linkColor = Palette.link;
        content.addView(ui.createSecondaryButton(linkColor, new OfflineOverlayAction(this, (byte) 1), "Wi-Fi and mobile data settings"),
                UiFactory.createParams(ui, 0, 6, 3));
        content.addView(ui.createSecondaryButton(linkColor, new OfflineOverlayAction(this, (byte) 2), "Continue anyway"));

        scroll.addView(content, new FrameLayout.LayoutParams(-1, -2));
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        // Padding is 20 dp on the sides and top and 16 dp at the bottom, applied after all
        // children are added.
        content.setPadding(ui.dp(20), ui.dp(20), ui.dp(20), ui.dp(16));
    }

    public final void setContentHidden(boolean hide) {
        List<? extends View> views = this.contentViews;
        // Hiding first records every view's current value and only then overrides them all, so the
        // saved list holds the values from before the change.
        if (hide) {
            // A second hide without a show in between would save the overridden values, and a
            // later show would restore those instead of the originals.
            this.savedAccessibility = new ArrayList<>(CollectionUtils.sizeHint(views));
            for (View view : views) {
                this.savedAccessibility.add(Integer.valueOf(view.getImportantForAccessibility()));
            }
            for (View view : views) {
                view.setImportantForAccessibility(4);
            }
        } else {
            int index = 0;
            for (Object item : views) {
                int position = index + 1;
                // The index cannot go negative unless the counter wraps past Integer.MAX_VALUE,
                // and that case throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                View view = (View) item;
                List saved = this.savedAccessibility;
                // Views past the end of the saved list get 0. For example, with three views and
                // two saved values, the third view is set to 0.
                view.setImportantForAccessibility(((Number) (index >= 0 && index < saved.size() ? saved.get(index)
                        : Integer.valueOf(0))).intValue());
                index = position;
            }
            // The list is emptied after restoring, so a second show in a row sets every view to 0.
            this.savedAccessibility = EmptyList.INSTANCE;
        }
    }
}

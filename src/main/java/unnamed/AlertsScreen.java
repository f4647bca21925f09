/*
 * Builds the alerts settings screen: a page holding one vertical content layout, which render
 * clears and refills on every call. createView must run before render or applyInsets, because
 * those use page and content. onShow calls loadAlerts, which renders at once and submits a
 * background EmailTask; onResume only re-renders from whatever settings holds at that moment.
 * While settings is null, the screen shows a warning banner if notifications are blocked, then the
 * sample preview card, then a loading view or an error message chosen by the loading flag.
 */
package unnamed;

import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import org.json.JSONObject;

public final class AlertsScreen extends BaseScreen {
    public AlertsScreen(MainActivity activity) {
        super(activity);
    }

    public LinearLayout content;
    public Page page;
    /**
     * While this is null, render stops after the preview card and builds none of the toggle cards.
     */
    public JSONObject settings = null;
    /**
     * When this is true and settings is null, render shows an error message wired to AlertsAction
     * kind 2 instead of the loading view.
     */
    public boolean loading = false;

    @Override
    public final View createView() {
        page = new Page(activity, "Alerts", new AlertsAction(this, (byte) 0), null, 24);
        content = activity.getUi().createVerticalLayout();
        page.add(content, 12);
        return page.root;
    }

    @Override
    public final void onShow() {
        loadAlerts();
    }

    @Override
    public final void onResume() {
        render();
    }

    @Override
    public final void applyInsets(int w, int h) {
        page.resize(w, h);
    }

    /**
     * Does nothing, not even a render, when getToken returns null.
     */
    public final void loadAlerts() {
        String email = getToken();
        if (email == null) {
            return;
        }
        // Clearing the flag before rendering makes a null settings object show the loading view
        // rather than the error message.
        loading = false;
        render();
        // The task goes through AppState.submitTask, with DispatchCallback kind 1 as its callback
        // and an ApiResult holding -1 and an empty JSONObject as the third argument.
        AppState.submitTask(new EmailTask(email, (byte) 0), new DispatchCallback(this, (byte) 1), new ApiResult(-1, new JSONObject()));
    }

    public final void render() {
        // Every call rebuilds the whole screen, so toggles and the banner always match the current
        // settings and system state.
        content.removeAllViews();
        JSONObject s = settings;

        // The notification permission is checked on each render, so returning through onResume
        // after changing system settings adds or drops the banner.
        if (!activity.getSystemService(NotificationManager.class).areNotificationsEnabled()) {
            LinearLayout banner = activity.getUi().createHorizontalLayout(10);
            banner.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.warningBackground, 16, null, 12));
            banner.setPadding(activity.getUi().dp(14), activity.getUi().dp(6), activity.getUi().dp(8), activity.getUi().dp(6));
            banner.addView(activity.getUi().createIcon(R.drawable.ic_warning, Palette.warningForeground, 18));
            View bannerText = UiFactory.createText(activity.getUi(), "Notifications are blocked for this app", 13.0F, Palette.warningForeground, false, true, 24);
            banner.addView(bannerText, UiFactory.createWeightedParams(activity.getUi()));
            banner.addView(UiFactory.createButton(activity.getUi(), "Open settings", ColorRole.NAVY, null, new AlertsAction(this, (byte) 1), 4));
            content.addView(banner, UiFactory.createParams(activity.getUi(), 0, 0, 7));
        }

        // Example alert preview card
        ViewGroup preview = UiFactory.createCard(activity.getUi(), 18, 0, 5);
        LinearLayout header = activity.getUi().createHorizontalLayout(8);
        header.addView(activity.getUi().createIconCircle(R.drawable.ic_pin, Palette.accent, -1, 22, 6, 13));
        View appName = UiFactory.createText(activity.getUi(), AppInfo.getAppName(activity), 12.0F, Palette.subtleText, false, false, 40);
        header.addView(appName, UiFactory.createWeightedParams(activity.getUi()));
        header.addView(activity.getUi().createChip("Example", Palette.primary, Palette.onPrimary, null));
        header.addView(activity.getUi().createBodyText("now", 12.0F));
        preview.addView(header);
        View previewTitle = UiFactory.createText(activity.getUi(), "Meera reached Home at 18:10", 15.0F, Palette.primaryText, true, false, 48);
        preview.addView(previewTitle, UiFactory.createParams(activity.getUi(), 0, 8, 3));
        preview.addView(activity.getUi().createBodyText("Tap to see the map.", 13.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3));
        // The top margin is 12 only when the banner was added before the card; otherwise the card
        // sits flush at 0.
        content.addView(preview, UiFactory.createParams(activity.getUi(), 0, content.getChildCount() == 0 ? 0 : 12, 3));

        if (s == null) {
            content.addView(loading ? activity.getUi().createErrorMessage(new AlertsAction(this, (byte) 2)) : UiFactory.loadingView(activity.getUi()), UiFactory.createParams(activity.getUi(), 0, 18, 3));
            return;
        }

        // HOW THEY ARRIVE card
        content.addView(activity.getUi().createSectionLabel("How they arrive"), UiFactory.createParams(activity.getUi(), 0, 18, 3));
        ViewGroup arriveCard = activity.getUi().createDividedCard();
        arriveCard.addView(createToggleRow(R.drawable.ic_bell, "App notifications", "Instant and free", "pushOn", s));
        // A null stored email gives an empty subtitle on the email row.
        String email = activity.getPrefs().getEmail();
        arriveCard.addView(createToggleRow(R.drawable.ic_mail, "Email too", email == null ? "" : email, "emailOn", s));
        content.addView(arriveCard, UiFactory.createParams(activity.getUi(), 0, 8, 3));

        // ALERT ME WHEN card
        content.addView(activity.getUi().createSectionLabel("Alert me when:"), UiFactory.createParams(activity.getUi(), 0, 18, 3));
        ViewGroup whenCard = activity.getUi().createDividedCard();
        whenCard.addView(createToggleRow(R.drawable.ic_pin, "Someone arrives at or leaves a place", null, "arriveLeave", s));
        whenCard.addView(createToggleRow(R.drawable.ic_clock, "Someone's phone stops sending", "No location for 30 minutes during a place's alert hours", "offline", s));
        // This switch is fixed as checked and disabled and gets no change listener, so the row
        // cannot be turned off.
        ToggleSwitch joinSwitch = activity.getUi().createCheckbox(true, "Someone joins one of my groups, always on", new ElementFormatter((byte) 0));
        joinSwitch.setEnabled(false);
        whenCard.addView(activity.getUi().createListItem(R.drawable.ic_people, Palette.primary, Palette.onPrimary, "Someone joins one of my groups", "Always on, so nobody new sees you unnoticed", joinSwitch, null));
        content.addView(whenCard, UiFactory.createParams(activity.getUi(), 0, 8, 3));
    }

    /**
     * The default is true for every key except "emailOn", which defaults to false; with an empty
     * settings object, pushOn, arriveLeave and offline show on and emailOn shows off.
     * SwitchToggleListener receives the switch and its key, so each row reports changes under its
     * own key.
     */
    public final LinearLayout createToggleRow(int iconResource, String title, String subtitle, String key, JSONObject settings) {
        boolean checked = settings.optBoolean(key, !key.equals("emailOn"));
        ToggleSwitch checkbox = activity.getUi().createCheckbox(checked, title, new ElementFormatter((byte) 1));
        checkbox.setOnCheckedChangeListener(new SwitchToggleListener(this, checkbox, key));
        return activity.getUi().createListItem(iconResource, Palette.primary, Palette.onPrimary, title, subtitle, checkbox, null);
    }
}

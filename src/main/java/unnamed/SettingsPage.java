/*
 * Builds and refreshes the settings screen. createView lays out the fixed cards once and keeps
 * handles to the containers whose contents change. refresh rebuilds only those containers from
 * AppState, preferences and system permission state. onEnter sends two API requests with this page
 * as the callback. updateSharingRow redraws the sharing row only when the sharing flag or the
 * visible-viewer count has changed. createView must run before refresh, because refresh writes
 * into the containers that createView creates.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class SettingsPage extends BaseScreen {
    /**
     * Static help paragraphs on how sharing behaves, one string per note.
     */
    public static final List sharingNotes = CollectionsKt.listOf(new String[]{
            "Sharing runs while it is turned on. A small notification shows while you are on the move, or the whole time if Physical activity or Allow all the time is not allowed.",
            "People see you when you share with them, accept their request, or join a group with them. You can pause or stop any time.",
            "In a group, everyone sees everyone. You can pause one person, or the whole group, without leaving.",
            "Pause one person from Sharing settings, or turn sharing off to hide from everyone.",
            "Choose exactly who may turn your ringer up. You see a note every time they do.",
            "The app is built to use little battery. Allow it to run without battery limits so your phone does not stop it."});
    /**
     * Static help paragraphs on what contacts can see and how long location data is kept.
     */
    public static final List privacyNotes = CollectionsKt.listOf(new String[]{
            "Only people you accepted, and people in your groups, can see your location, your route since you started sharing with them (up to 30 days back) and your battery level.",
            "While you pause someone, they cannot see where you go, even later.",
            "They also see whether location is on, whether the phone is on silent or charging, and its ringer level. Nothing about your apps, messages or calls is shared.",
            "Older routes are kept in less detail for up to a year, then deleted.",
            "You can delete your account, with all your location history, from Settings."});
    public Page page;
    public LinearLayout profile;
    /**
     * Holds the update banner. It is emptied on every refresh and filled only when an update is
     * pending.
     */
    public LinearLayout updateSlot;
    /**
     * Trailing part of the My places row, built once in createView; refresh leaves it alone.
     */
    public LinearLayout myPlacesEnd;
    /**
     * requestsEnd, groupsEnd, codeEnd, alertsEnd and batteryEnd start empty and are cleared and
     * refilled through buildValueRow on each refresh.
     */
    public LinearLayout requestsEnd;
    public LinearLayout groupsEnd;
    public LinearLayout codeEnd;
    public LinearLayout alertsEnd;
    public LinearLayout batteryEnd;
    /**
     * Empty frame that updateSharingRow fills with the sharing row.
     */
    public FrameLayout sharingSlot;
    /**
     * The last pair of sharing flag and visible count that was drawn. It is null until the first
     * draw, so the first updateSharingRow always builds the row.
     */
    public List sharingState;
    /**
     * Value text for the Your code row. While it is null, that row shows only a chevron.
     */
    public String inviteCode;

    public SettingsPage(MainActivity activity) {
        super(activity);
    }

    // Fills the trailing part of a row: a badge for a positive count, else an optional value text, then a chevron.
    // Flag bits 2, 4 and 8 fall back to no count, the secondary text color and a new row.
    public static LinearLayout buildValueRow(SettingsPage settingsPage, String value, int count, int valueColor, LinearLayout row, int flags) {
        MainActivity activity = settingsPage.activity;
        // For example, flags 14 sets all three bits: count becomes 0, the color becomes secondary,
        // and a new row is made, so callers may pass null. Flags 2 clears only the count and keeps
        // the passed color.
        boolean hasCount = (flags & 2) != 0;
        if (hasCount) count = 0;
        boolean hasColor = (flags & 4) != 0;
        int color = hasColor ? Palette.textSecondary : valueColor;
        boolean hasRow = (flags & 8) != 0;
        android.widget.LinearLayout endRow = hasRow ? activity.getUi().createHorizontalLayout(8) : row;
        // Clearing first lets refresh reuse the same container without stacking old views on top
        // of new ones.
        endRow.removeAllViews();
        // A positive count wins over the value text, so Requests with count 3 shows a badge and no
        // text.
        if (count > 0) {
            endRow.addView(activity.getUi().createCountBadge(count, false));
        } else if (value != null) {
            // The flag argument after the color is true only when a non-secondary color was
            // passed, as for the On/Off and Allowed values.
            android.widget.TextView valueLabel = UiFactory.createText(activity.getUi(), value, 13.0F, color, false, color != Palette.textSecondary, 24);
            UiFactory.setSingleLine(valueLabel);
            valueLabel.setMaxWidth(activity.getUi().dp(170));
            endRow.addView(valueLabel);
        }
        endRow.addView(activity.getUi().createIcon(R.drawable.ic_chevron, Palette.chevron, 18));
        return endRow;
    }

    @Override
    public View createView() {
        // Header
        page = new Page(activity, "Settings", new RowClick2(this, (byte) 11), null, 24);

        // Profile section
        android.widget.LinearLayout profileCard = activity.getUi().createHorizontalLayout(14);
        profileCard.setBackground(activity.getUi().createRippleDrawable(
                UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 24, null, 12), 24, false));
        profileCard.setElevation(activity.getUi().dpFloat(1.0F));
        profileCard.setPadding(activity.getUi().dp(16), activity.getUi().dp(14), activity.getUi().dp(16), activity.getUi().dp(14));
        profileCard.setClickable(true);
        profileCard.setFocusable(true);
        profileCard.setOnClickListener(new NavClickListener(this, (byte) 0));
        // The card and its click handler stay for the page's lifetime; refresh replaces only what
        // is inside it.
        profile = profileCard;
        page.add(profileCard, 12);

        // Update section
        android.widget.LinearLayout updateLayout = activity.getUi().createVerticalLayout();
        updateSlot = updateLayout;
        page.add(updateLayout, 12);

        // Sharing section
        page.add(activity.getUi().createTitle("Sharing"), 18);
        ViewGroup sharingCard = activity.getUi().createDividedCard();
        // The sharing row is not built here, so the card has no status row until updateSharingRow
        // runs.
        sharingSlot = new android.widget.FrameLayout(activity);
        sharingCard.addView(sharingSlot);
        // Flags 14 give fixed rows a new trailing area that holds only a chevron.
        sharingCard.addView(buildMenuRow(R.drawable.ic_user_plus, Palette.accentLight, Palette.accent, "Share with someone", buildValueRow(this, null, 0, 0, null, 14), Palette.textPrimary, new RowClick2(this, (byte) 2)));
        sharingCard.addView(buildMenuRow(R.drawable.ic_shield, Palette.neutralLight, Palette.neutral, "Sharing settings", buildValueRow(this, null, 0, 0, null, 14), Palette.textPrimary, new RowClick2(this, (byte) 3)));
        page.add(sharingCard, 10);

        // People and places section
        page.add(activity.getUi().createTitle("People and places"), 18);
        ViewGroup peopleCard = activity.getUi().createDividedCard();
        requestsEnd = activity.getUi().createHorizontalLayout(8);
        groupsEnd = activity.getUi().createHorizontalLayout(8);
        codeEnd = activity.getUi().createHorizontalLayout(8);
        peopleCard.addView(buildMenuRow(R.drawable.ic_inbox, Palette.accentLight, Palette.accent, "Requests", requestsEnd, Palette.textPrimary, new RowClick2(this, (byte) 4)));
        peopleCard.addView(buildMenuRow(R.drawable.ic_people, Palette.accentLight, Palette.accent, "Groups", groupsEnd, Palette.textPrimary, new RowClick2(this, (byte) 5)));
        peopleCard.addView(buildMenuRow(R.drawable.ic_keypad, Palette.accentLight, Palette.accent, "Your code", codeEnd, Palette.textPrimary, new RowClick2(this, (byte) 6)));
        // Enter a code shows the fixed hint Group or person before its chevron.
        peopleCard.addView(buildMenuRow(R.drawable.ic_enter, Palette.accentLight, Palette.accent, "Enter a code", buildValueRow(this, "Group or person", 0, 0, null, 14), Palette.textPrimary, new RowClick2(this, (byte) 7)));
        myPlacesEnd = buildValueRow(this, null, 0, 0, null, 14);
        peopleCard.addView(buildMenuRow(R.drawable.ic_home, Palette.successLight, Palette.success, "My places", myPlacesEnd, Palette.textPrimary, new RowClick2(this, (byte) 8)));
        page.add(peopleCard, 10);

        // This Phone section
        page.add(activity.getUi().createTitle("This phone"), 18);
        ViewGroup phoneCard = activity.getUi().createDividedCard();
        alertsEnd = activity.getUi().createHorizontalLayout(8);
        batteryEnd = activity.getUi().createHorizontalLayout(8);
        phoneCard.addView(buildMenuRow(R.drawable.ic_bell, Palette.accentLight, Palette.accent, "Alerts", alertsEnd, Palette.textPrimary, new RowClick2(this, (byte) 9)));
        phoneCard.addView(buildMenuRow(R.drawable.ic_battery, Palette.warningLight, Palette.warning, "Unrestricted battery use", batteryEnd, Palette.textPrimary, new RowClick2(this, (byte) 12)));
        phoneCard.addView(buildMenuRow(R.drawable.ic_card, Palette.neutralLight, Palette.neutral, "Sharing notification", buildValueRow(this, null, 0, 0, null, 14), Palette.textPrimary, new RowClick2(this, (byte) 13)));
        page.add(phoneCard, 10);

        // Account section
        page.add(activity.getUi().createTitle("Account"), 18);
        ViewGroup accountCard = activity.getUi().createDividedCard();
        accountCard.addView(buildMenuRow(R.drawable.ic_help, Palette.neutralLight, Palette.neutral, "Help and privacy", buildValueRow(this, null, 0, 0, null, 14), Palette.textPrimary, new RowClick2(this, (byte) 14)));
        // Sign out and Delete account pass no trailing view, so they show no chevron.
        accountCard.addView(buildMenuRow(R.drawable.ic_logout, Palette.neutralLight, Palette.neutral, "Sign out", null, Palette.textPrimary, new RowClick2(this, (byte) 0)));
        accountCard.addView(buildMenuRow(R.drawable.ic_trash, Color.parseColor("#FEE2E2"), Palette.danger, "Delete account", null, Palette.danger, new RowClick2(this, (byte) 1)));
        page.add(accountCard, 10);

        TextView versionText = activity.getUi().createCaption(AppInfo.getAppName(activity).concat(", version 0.4.9"), 12.0F);
        versionText.setGravity(Gravity.CENTER);
        page.add(versionText, 16);

        return page.root;
    }

    @Override
    public void onShow() {
        refresh();
    }

    @Override
    public void refresh() {
        // The sharing row updates itself only when its state changed; everything below is rebuilt
        // every time.
        updateSharingRow();

        // Profile
        profile.removeAllViews();
        UserProfile user = AppState.userState;
        String name = user != null ? user.name : null;
        // The name falls back from the loaded user's non-empty name to the name stored in prefs,
        // then to an empty string. A user whose name is empty therefore shows the stored name.
        if (name != null && name.isEmpty()) name = null;
        if (name == null) name = activity.getPrefs().getName();
        if (name == null) name = "";
        String userId;
        // The id comes from the loaded user when there is one, otherwise from prefs. Only the
        // prefs value falls back to an empty string.
        if (user != null) {
            userId = user.id;
        } else {
            userId = activity.getPrefs().getUserId();
            if (userId == null) userId = "";
        }
        android.widget.FrameLayout avatarLayout = new android.widget.FrameLayout(activity);
        avatarLayout.addView(activity.getUi().createImageTile(name,
                userId,
                user != null ? user.photoUrl : null, getToken(), 56, 19),
                new android.widget.FrameLayout.LayoutParams(activity.getUi().dp(56), activity.getUi().dp(56)));
        android.widget.FrameLayout camera = new android.widget.FrameLayout(activity);
        camera.setBackground(activity.getUi().createShape(Palette.brand, 0xFFFFFFFF, 2));
        camera.addView(activity.getUi().createIcon(R.drawable.ic_camera, 0xFFFFFFFF, 12),
                new android.widget.FrameLayout.LayoutParams(activity.getUi().dp(12), activity.getUi().dp(12), 17));
        // 8388693 is Gravity.BOTTOM | Gravity.END, which puts the 24 dp camera badge at the
        // bottom-end corner of the 62 dp avatar frame.
        avatarLayout.addView(camera, new android.widget.FrameLayout.LayoutParams(activity.getUi().dp(24), activity.getUi().dp(24), 8388693));
        avatarLayout.setContentDescription("Your photo");
        avatarLayout.setClickable(true);
        avatarLayout.setFocusable(true);
        avatarLayout.setOnClickListener(new NavClickListener(this, (byte) 1));
        profile.addView(avatarLayout, new android.widget.LinearLayout.LayoutParams(activity.getUi().dp(62), activity.getUi().dp(62)));

        android.widget.LinearLayout profileTexts = activity.getUi().createVerticalLayout();
        android.widget.TextView nameText = UiFactory.createText(activity.getUi(), name, 18.0F, Palette.textPrimary, true, false, 48);
        UiFactory.setSingleLine(nameText);
        profileTexts.addView(nameText);
        String email = activity.getPrefs().getEmail();
        android.widget.TextView emailText = activity.getUi().createCaption(email != null ? email : "", 13.0F);
        UiFactory.setSingleLine(emailText);
        profileTexts.addView(emailText, UiFactory.createParams(activity.getUi(), 0, 2, 3));
        profile.addView(profileTexts, UiFactory.createWeightedParams(activity.getUi()));
        profile.addView(UiFactory.createText(activity.getUi(), "Edit", 14.0F, Palette.accent, true, false, 48));

        // Update rows
        RequestsData requests = AppState.friendState;
        // Flag 4 keeps the count, so pending requests show as a badge. With no friend state the
        // count is 0 and only a chevron shows.
        buildValueRow(this, null, requests != null ? requests.count : 0, 0, requestsEnd, 4);
        // The group count is shown as text only when the user has at least one group; otherwise
        // only a chevron shows.
        buildValueRow(this, user != null && user.groups.size() > 0 ? String.valueOf(user.groups.size()) : null, 0, 0, groupsEnd, 6);
        buildValueRow(this, inviteCode, 0, 0, codeEnd, 6);

        // Before API 33 notifications need no runtime permission, so they count as granted. A
        // result of 0 is PERMISSION_GRANTED.
        boolean notifGranted = Build.VERSION.SDK_INT < 33 || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
        // Flag 2 keeps the success or warning color that was passed in, so On shows in success
        // color and Off in warning color.
        buildValueRow(this, notifGranted ? "On" : "Off", 0, notifGranted ? Palette.success : Palette.warning, alertsEnd, 2);

        // True means the app is exempt from battery optimizations.
        boolean unrestricted = activity.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(activity.getPackageName());
        buildValueRow(this, unrestricted ? "Allowed" : "Not allowed", 0, unrestricted ? Palette.success : Palette.warning, batteryEnd, 2);

        // Update banner
        updateSlot.removeAllViews();
        UpdateInfo update = AppState.pendingUpdate;
        if (update == null) return;
        android.widget.LinearLayout updateBanner = activity.getUi().createHorizontalLayout(12);
        updateBanner.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.accentLight, 18, null, 12));
        updateBanner.setPadding(activity.getUi().dp(16), activity.getUi().dp(14), activity.getUi().dp(14), activity.getUi().dp(14));
        android.widget.LinearLayout updateTexts = activity.getUi().createVerticalLayout();
        updateTexts.addView(UiFactory.createText(activity.getUi(), "Update available", 15.0F, Palette.textPrimary, true, false, 48));
        updateTexts.addView(activity.getUi().createCaption("Version " + update.version + ". You stay signed in.", 13.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3));
        updateBanner.addView(updateTexts, UiFactory.createWeightedParams(activity.getUi()));
        android.widget.TextView updateButton = UiFactory.createButton(activity.getUi(), "Update", ColorRole.BLUE, null, new SwitchTask(this, update, (byte) 11), 4);
        updateButton.setMinWidth(activity.getUi().dp(76));
        // While a download percent is known, the Update button becomes a progress display that
        // cannot be clicked and shows the percent as its text.
        Number progress = AppState.downloadPercent;
        if (progress != null) {
            int percent = progress.intValue();
            // Progress bar: a track with a fill clipped to the download percentage
            GradientDrawable fillDrawable = UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.progressFill, 12, null, 12);
            // 8388611 is Gravity.START and 1 is ClipDrawable.HORIZONTAL, so the fill grows from
            // the start edge.
            ClipDrawable clipper = new ClipDrawable(fillDrawable, 8388611, 1);
            // ClipDrawable levels run from 0 to 10000, so the percent, passed through
            // ActivityCounter.clamp with bounds 0 and 100, is multiplied by 100. For example, 37
            // becomes level 3700, which shows 37 percent of the fill.
            clipper.setLevel(ActivityCounter.clamp(percent, 0, 100) * 100);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{
                    UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.progressTrack, 12, null, 12),
                    clipper
            });
            updateButton.setBackground(activity.getUi().createInsetLayer(layers, 38));
            updateButton.setTextColor(Palette.progressText);
            updateButton.setClickable(false);
            updateButton.setText(percent + "%");
            updateButton.setContentDescription("Downloading update, " + percent + " percent");
        }
        updateBanner.addView(updateButton);
        updateSlot.addView(updateBanner);
    }

    @Override
    public void applyInsets(int dx, int dy) {
        page.resize(dx, dy);
    }

    @Override
    public void onEnter() {
        // With no token, neither request is sent and the page keeps whatever it last showed.
        String token = getToken();
        if (token == null) return;
        // Both requests are sent on every load, so a code made on the share-code screen shows
        // on return.
        AppState.submitTask(new ApiRequest(token, (byte) 4), new ResponseCallback(this, (byte) 0), new ApiResult(-1, new JSONObject()));
        AppState.submitTask(new ApiRequest(token, (byte) 5), new ResponseCallback(this, (byte) 1), new ApiResult(-1, new JSONObject()));
    }

    public void updateSharingRow() {
        GroupState groups = AppState.groupState;
        // The count stays null when no group state is loaded, and then the row reads plain On
        // instead of a number.
        Integer visibleCount = null;
        if (groups != null) {
            visibleCount = 0;
            Iterator groupIter = groups.viewers.iterator();
            while (groupIter.hasNext()) {
                Permission perm = (Permission) groupIter.next();
                // Paused members, and those who do not see the user now, are not counted.
                if (!perm.paused && perm.active) {
                    visibleCount++;
                }
            }
        }
        // The row is rebuilt only when this pair changes. For example, sharing on with 2 active
        // viewers gives [true, 2], and a later refresh with the same values leaves the row as it
        // is.
        List newState = CollectionsKt.listOf(new Object[]{activity.getPrefs().isSharing() ? Boolean.TRUE : Boolean.FALSE, visibleCount});
        if (!newState.equals(sharingState)) {
            sharingState = newState;
            String peopleText;
            // When sharing is off, that text wins whatever the count is; a count of exactly 1 gets
            // the singular wording.
            if (!activity.getPrefs().isSharing()) {
                peopleText = "Nobody can see you right now";
            } else if (visibleCount == null) {
                peopleText = "On";
            } else if (visibleCount == 0) {
                peopleText = "Nobody sees you yet";
            } else if (visibleCount == 1) {
                peopleText = "1 person can see you";
            } else {
                peopleText = visibleCount + " people can see you";
            }

            sharingSlot.removeAllViews();
            android.widget.LinearLayout row = activity.getUi().createHorizontalLayout(12);
            row.setPadding(activity.getUi().dp(16), activity.getUi().dp(8), activity.getUi().dp(14), activity.getUi().dp(8));
            row.setMinimumHeight(activity.getUi().dp(56));
            row.addView(activity.getUi().createIconCircle(R.drawable.ic_pin,
                    activity.getPrefs().isSharing() ? Palette.successLight : Palette.neutralLight,
                    activity.getPrefs().isSharing() ? Palette.success : Palette.neutralDark,
                    32, 10, 17));
            android.widget.LinearLayout textRow = activity.getUi().createVerticalLayout();
            textRow.addView(UiFactory.createText(activity.getUi(), activity.getPrefs().isSharing() ? "Sharing is on" : "Sharing is off", 15.0F, Palette.textPrimary, false, true, 24));
            row.addView(textRow, LayoutUtils.addViewWithParams(textRow,
                    UiFactory.createText(activity.getUi(), peopleText, 13.0F, Palette.textSecondary, false, false, 56),
                    UiFactory.createParams(activity.getUi(), 0, 1, 3), activity));
            // The checkbox callback is given the row, so it can act on the row it belongs to.
            row.addView(activity.getUi().createCheckbox(activity.getPrefs().isSharing(), "Sharing", new ActionCallback(this, row, (byte) 13)));
            sharingSlot.addView(row);
        }
    }

    /**
     * Builds a clickable row at least 48 dp high: an icon circle, the label with weighted layout
     * params, and then the trailing view if one is given. A click runs onClick through
     * ActionClickListener.
     */
    public LinearLayout buildMenuRow(int iconRes, int circleColor, int iconColor, String label, View endView, int textColor, Task onClick) {
        android.widget.LinearLayout row = activity.getUi().createHorizontalLayout(12);
        row.setPadding(activity.getUi().dp(16), 0, activity.getUi().dp(14), 0);
        row.setMinimumHeight(activity.getUi().dp(48));
        // A ripple with no content layer gives touch feedback without a visible background.
        row.setBackground(activity.getUi().createRippleDrawable(null, 0, false));
        row.setClickable(true);
        row.setFocusable(true);
        // The label doubles as the accessibility description of the whole row.
        row.setContentDescription(label);
        row.setOnClickListener(new ActionClickListener(onClick, (byte) 2));
        row.addView(activity.getUi().createIconCircle(iconRes, circleColor, iconColor, 32, 10, 17));
        android.widget.TextView labelText = UiFactory.createText(activity.getUi(), label, 15.0F, textColor, false, true, 24);
        row.addView(labelText, UiFactory.createWeightedParams(activity.getUi()));
        if (endView != null) row.addView(endView);
        return row;
    }
}

/*
 * Builds the sharing settings screen and keeps it in step with shared app state. createView builds
 * each section container once and stores it in a field. refresh empties and refills those
 * containers from the AppState snapshots, the preferences and live permission checks, then hands
 * the same group snapshot to renderVolumeList. onEnter asks AppState to load the sharing and
 * request sources, and onResume settles the location-denial flag before calling refresh. Actions
 * and listeners created here receive this page, and turnOn sets awaitingPermission so the next
 * onResume can tell whether location was permanently refused.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;

// 共有設定ページ。
// セクション構成:
//   1. 着信バナー(リクエストが来ている時だけ)
//   2. 現在のステータスカード(共有ON/OFFのメインコントロール)
//   3. 警告バナー(権限不足や未ログイン等)
//   4. Who sees you(閲覧者リスト/空カード/読み込み中/エラー行)
//   5. Keep it reliable(位置情報・省電力・物理活動の権限3行)
//   6. Who can turn your ringer up(共有相手ごとの「音量を上げる」許可)
//
// 各セクション要素(ビュー)はフィールドに保持して refresh で再バインドする。
public final class SharingSettingsPage extends BaseScreen {
    /**
     * Page wrapper whose root is returned by createView; every section is added to it in screen
     * order, and applyInsets forwards insets to it.
     */
    public Page page;
    /**
     * Section containers are created once in createView and emptied with removeAllViews at the
     * start of each rebind, so calling refresh repeatedly never duplicates rows.
     */
    public LinearLayout requestBanner;
    public LinearLayout statusCard;
    public LinearLayout problemList;
    public LinearLayout liveBanner;
    public LinearLayout viewersList;
    public LinearLayout reliableList;
    /**
     * Kept in a field, unlike the other section labels, so renderVolumeList can hide the heading
     * together with volumeList when there are no viewers.
     */
    public TextView volumeSection;
    public LinearLayout volumeList;

    // 権限要求を送った直後か(onResume で集計する)。
    public boolean awaitingPermission;
    // 位置情報の権限が永続的に拒否されているか。
    public boolean locationDenied;

    public SharingSettingsPage(MainActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        // The header carries an icon button for inviting people; the numeric arguments are passed
        // through to the Page and UiFactory helpers unchanged.
        page = new Page(activity, "Sharing settings", new SettingsAction(this, (byte) 0), UiFactory.createIconButton(activity.getUi(), R.drawable.ic_user_plus, "Invite someone with your code", Palette.accentSoft, Palette.accent, 0, new SettingsAction(this, (byte) 5), 16), 8);

        // Containers start empty here because their contents depend on state that changes while
        // the screen is shown; only refresh fills them.
        requestBanner = activity.getUi().createVerticalLayout();
        page.add(requestBanner, 12);
        statusCard = activity.getUi().createVerticalLayout();
        // Padding and elevation are fixed, but the card background is set in refresh because its
        // colour depends on whether sharing is running.
        statusCard.setPadding(activity.getUi().dp(18), activity.getUi().dp(18), activity.getUi().dp(18), activity.getUi().dp(18));
        statusCard.setElevation(activity.getUi().dpFloat(2.0f));
        page.add(statusCard, 10);
        problemList = activity.getUi().createDividedCard();
        page.add(problemList, 10);
        // The live banner's icon and text never change, so it is built once; refresh only switches
        // its visibility.
        liveBanner = activity.getUi().createIconRow(R.drawable.ic_locate, Palette.liveSoft, Palette.live, "Someone is viewing your location live. Updates go every few seconds while they watch.");
        page.add(liveBanner, 10);

        page.add(activity.getUi().createSectionLabel("Who sees you"), 18);
        viewersList = activity.getUi().createDividedCard();
        page.add(viewersList, 8);

        page.add(activity.getUi().createSectionLabel("Keep it reliable"), 18);
        reliableList = activity.getUi().createDividedCard();
        page.add(reliableList, 8);

        volumeSection = activity.getUi().createSectionLabel("Who can turn your ringer up");
        page.add(volumeSection, 18);
        volumeList = activity.getUi().createDividedCard();
        page.add(volumeList, 8);

        // The caller attaches this root; all sections above are already children of it in display
        // order.
        return page.root;
    }

    @Override
    public final void applyInsets(int sys, int ime) {
        // Passes the system bar and keyboard inset values straight to the page so its layout can
        // adjust.
        page.resize(sys, ime);
    }

    @Override
    public final void onResume() {
        // 権限要求を送った直後なら、理由表示が不要になったかどうかで永続拒否を判定する。
        if (SharingController.hasFineLocation(activity)) {
            // A granted permission clears any earlier denial, whether or not a request was
            // pending.
            locationDenied = false;
        } else if (awaitingPermission) {
            // Android also returns false for the rationale before the first request, so this check
            // is only trusted right after a request; false while still denied is then read as a
            // permanent denial.
            locationDenied = !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
        }
        // Reset so that a later resume unrelated to a permission request does not re-evaluate
        // denial.
        awaitingPermission = false;
        refresh();
    }

    @Override
    public final void refresh() {
        // バインド中の一貫性を保つため、スナップショットをローカルに取っておく。
        final GroupState groupState = AppState.groupState;
        requestBanner.removeAllViews();
        RequestsData requestsState = AppState.friendState;
        // A missing friend state or waiting list falls back to the shared empty list, so the code
        // below needs no null checks.
        List requests = requestsState != null ? requestsState.waiting : null;
        List emptyList = EmptyList.INSTANCE;
        if (requests == null) {
            requests = emptyList;
        }
        // The banner takes no space when there are no requests.
        requestBanner.setVisibility(requests.isEmpty() ? View.GONE : View.VISIBLE);
        if (!requests.isEmpty()) {
            // Names at most two requests and summarises the rest; with four requests the first two
            // formatted entries are joined by ", " and a suffix is built from the count 2 with "
            // and " and " more"; with two or fewer requests the suffix is empty.
            String line = CollectionUtils.joinToString(CollectionUtils.take(requests, 2), ", ", null, null, new ElementFormatter((byte) 11), 30).concat(requests.size() > 2 ? LayoutUtils.concatIntMiddle(requests.size() - 2, " and ", " more") : "");
            final LinearLayout requestRow = activity.getUi().createHorizontalLayout(12);
            requestRow.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.accentSoft, 16, null, 12), 16, false));
            requestRow.setPadding(activity.getUi().dp(14), activity.getUi().dp(12), activity.getUi().dp(12), activity.getUi().dp(12));
            requestRow.setClickable(true);
            // カード全体で内容(誰/件数)を読み上げさせる。
            requestRow.setContentDescription(line + ". Review");
            requestRow.setOnClickListener(new ClickHandler(this, (byte) 9));
            // The badge shows the full request count, not only the two names in the text.
            requestRow.addView(activity.getUi().createCountBadge(requests.size(), false));
            TextView requestText = UiFactory.createText(activity.getUi(), line, 14.0f, Palette.accentText, false, true, 24);
            requestRow.addView(requestText, UiFactory.createWeightedParams(activity.getUi()));
            TextView reviewText = UiFactory.createText(activity.getUi(), "Review", 14.0f, Palette.accentText, true, false, 48);
            reviewText.setPadding(activity.getUi().dp(8), activity.getUi().dp(6), activity.getUi().dp(6), activity.getUi().dp(6));
            requestRow.addView(reviewText);
            requestBanner.addView(requestRow);
        }

        // 現在のステータスカード。
        statusCard.removeAllViews();
        // isSharing is the running state reported by SharingController, while the preference
        // records what the user chose; notWorking is chosen on but not running, giving three
        // states: on, not working and off.
        final boolean isSharing = SharingController.isSharing(activity);
        final boolean notWorking = activity.getPrefs().isSharing() && !isSharing;
        statusCard.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), isSharing ? Palette.sharingCard : Palette.card, 24, null, 12));
        LinearLayout statusRow = activity.getUi().createHorizontalLayout(14);
        FrameLayout dotFrame = new FrameLayout(activity);
        // The dot and its ring use sharing colours when running and muted colours otherwise; the
        // card background above follows the same choice.
        dotFrame.setBackground(activity.getUi().createShape(isSharing ? Color.argb(46, 34, 197, 94) : Palette.mutedFill, null, 2));
        View statusDot = new View(activity);
        statusDot.setBackground(activity.getUi().createShape(isSharing ? Palette.sharingDot : Palette.textTertiary, null, 2));
        dotFrame.addView(statusDot, new FrameLayout.LayoutParams(activity.getUi().dp(18), activity.getUi().dp(18), 17));
        statusRow.addView(dotFrame, new LinearLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48)));
        LinearLayout statusTextBox = activity.getUi().createVerticalLayout();
        String dotTitle = isSharing ? "Sharing is on" : (notWorking ? "Sharing is not working" : "Sharing is off");
        TextView dotTitleView = UiFactory.createText(activity.getUi(), dotTitle, 19.0f, isSharing ? -1 : Palette.textPrimary, false, false, 56);
        activity.getUi().applyExtraBoldFont(dotTitleView);
        statusTextBox.addView(dotTitleView);
        String dotSub;
        // Without a group snapshot the viewer count is unknown, so a subtitle is chosen from the
        // state alone; when sharing is off, notWorking decides between the two "Nobody can see
        // you" texts.
        if (!isSharing || groupState == null) {
            // 共有中に読み込みが失敗したなら「読み込み中」とせず失敗を表示する。
            dotSub = (isSharing && AppState.getLoadState(DataSource.SHARING) == LoadState.FAILED) ? "Could not load who sees you" : (isSharing ? "Checking who sees you..." : (notWorking ? "Nobody can see you until this is fixed." : "Nobody can see you right now."));
        } else {
            // Counts only viewers marked active; the counter check throws if the count ever wraps
            // past the int range.
            int visibleCount = 0;
            for (Object item : groupState.viewers) {
                if (((Permission) item).active && ++visibleCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            // With two active viewers and a known update time the subtitle reads "2 people see you
            // · updated " followed by the formatted elapsed time; with exactly one it uses "1
            // person sees".
            String sinceText = groupState.updatedAt != null ? "updated " + ApiClient.formatTimeSince(groupState.updatedAt.longValue()) : "waiting for the first location";
            String dotWho = visibleCount == 1 ? "1 person" : visibleCount + " people";
            String dotVerb = visibleCount == 1 ? "sees" : "see";
            StringBuilder li1sb = new StringBuilder(dotWho);
            li1sb.append(" ").append(dotVerb).append(" you \u00b7 ").append(sinceText);
            dotSub = li1sb.toString();
        }
        statusRow.addView(statusTextBox, LayoutUtils.addViewWithParams(statusTextBox, UiFactory.createText(activity.getUi(), dotSub, 13.0f, isSharing ? Palette.sharingSubtext : Palette.textSecondary, false, false, 56), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
        statusCard.addView(statusRow);
        TextView dotMainBtn;
        // Running sharing gets a "Pause all" button on a translucent background, the off state
        // gets "Turn sharing on", and the not-working state gets no main button.
        if (isSharing) {
            TextView stopDotButton = UiFactory.createPrimaryButton(activity.getUi(), "Pause all", Color.argb(31, 255, 255, 255), -1, null, ButtonSize.MEDIUM, null, new SettingsAction(this, (byte) 7), 40);
            stopDotButton.setTextSize(14.0f);
            stopDotButton.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), Color.argb(31, 255, 255, 255), 14, null, 12), 14, true));
            dotMainBtn = stopDotButton;
        } else if (notWorking) {
            dotMainBtn = null;
        } else {
            dotMainBtn = UiFactory.createPrimaryButton(activity.getUi(), "Turn sharing on", 0, 0, null, ButtonSize.MEDIUM, null, new SettingsAction(this, (byte) 8), 46);
        }
        if (dotMainBtn != null) {
            statusCard.addView(dotMainBtn, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        }

        // 警告バナー(複数の不備があっても行を積み上げず、上から優先して一つだけ表示)。
        problemList.removeAllViews();
        // Read again here instead of reused from onResume, because permission can change between
        // resume and a later refresh.
        boolean locOk = SharingController.hasFineLocation(activity);
        MapState warn;
        // At most one warning is shown, checked in this priority order: permanent location denial,
        // location missing while sharing is chosen, then sharing chosen with no device token.
        if (locationDenied && !locOk) {
            // 永続拒否は権限ダイアログが出ないため、アプリの権限設定画面へ案内する。
            warn = new MapState("Location is blocked", "Location is blocked for this app. Turn it on in Settings, Permissions, Location.", "Open settings", new FunctionRef(0, this, SharingSettingsPage.class, "openAppSettings", "openAppSettings()V", 0, (byte) 5));
        } else if (activity.getPrefs().isSharing() && !locOk) {
            warn = new MapState("Location permission is missing", "Sharing is turned on, but this phone cannot read its location.", "Fix", new FunctionRef(0, this, SharingSettingsPage.class, "turnOn", "turnOn()V", 0, (byte) 6));
        } else if (activity.getPrefs().isSharing() && activity.getPrefs().getDeviceToken() == null) {
            warn = new MapState("This phone needs to sign in again", "Sharing is turned on, but this phone is not connected to your account.", "Fix", new SettingsAction(this, (byte) 9));
        } else {
            warn = null;
        }
        problemList.setVisibility(warn == null ? View.GONE : View.VISIBLE);
        if (warn != null) {
            // The MapState is used as a tuple: first is the title, second the body text, third the
            // button label, and the action given last is reached through the BackAction on the
            // button.
            String title = (String) warn.first;
            LinearLayout warnRow = activity.getUi().createHorizontalLayout(12);
            warnRow.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(16), activity.getUi().dp(12));
            warnRow.setMinimumHeight(activity.getUi().dp(60));
            warnRow.addView(activity.getUi().createIconCircle(R.drawable.ic_warning, Palette.warningSoft, Palette.warning, 36, 12, 18));
            LinearLayout warnText = activity.getUi().createVerticalLayout();
            warnText.addView(UiFactory.createText(activity.getUi(), title, 15.0f, Palette.textPrimary, false, true, 24));
            warnRow.addView(warnText, LayoutUtils.addViewWithParams(warnText, UiFactory.createText(activity.getUi(), (String) warn.second, 12.0f, Palette.warning, false, true, 24), UiFactory.createParams(activity.getUi(), 0, 1, 3), activity));
            String actionLabel = (String) warn.third;
            // The content description joins label and title, for example "Fix: Location permission
            // is missing", so the button is clear out of context.
            warnRow.addView(activity.getUi().createButton(actionLabel, ColorRole.NAVY, LayoutUtils.concatThree(actionLabel, ": ", title), new BackAction(warn, (byte) 9)));
            problemList.addView(warnRow);
        }
        // Shown only when sharing is chosen and the stored live_until time is later than now; a
        // missing key reads as 0, which keeps the banner hidden.
        liveBanner.setVisibility(activity.getPrefs().isSharing() && activity.getApplicationContext().getSharedPreferences("whereareyou", 0).getLong("live_until", 0L) > System.currentTimeMillis() ? View.VISIBLE : View.GONE);

        // 閲覧者リスト。
        viewersList.removeAllViews();
        List viewers = groupState != null ? groupState.viewers : null;
        if (viewers == null) {
            viewers = emptyList;
        }
        // Rows depend on the load state's position in its enum: the first constant shows a loading
        // row, the second the loaded list and the third an error row; any other value throws.
        LoadState loadState = AppState.getLoadState(DataSource.SHARING);
        switch (loadState.ordinal()) {
            case 0:
                viewersList.addView(activity.getUi().createListItem(null, 0, 0, "Loading...", null, null, null));
                break;
            case 1:
                // A loaded but empty list shows an invite row in place of viewers.
                if (viewers.isEmpty()) {
                    viewersList.addView(activity.getUi().createListItem(Integer.valueOf(R.drawable.ic_user_plus), Palette.accentSoft, Palette.accent, "Nobody sees you yet", "Invite someone with your code or by email", activity.getUi().createIcon(R.drawable.ic_chevron, Palette.textTertiary, 20), new SettingsAction(this, (byte) 3)));
                    break;
                }
                UserProfile directory = AppState.userState;
                ArrayList directoryGroups = directory != null ? directory.groups : null;
                // The user's groups are searched for each viewer so the row can say which groups
                // they share.
                List viewerFriends = directoryGroups != null ? directoryGroups : emptyList;
                for (Object viewerItem : viewers) {
                    final Permission viewer = (Permission) viewerItem;
                    final String viewerId = viewer.userId;
                    final String name = viewer.name;
                    final boolean paused = viewer.paused;
                    final boolean groupPaused = viewer.groupPaused;
                    // 名前の最初の語を取り出す。
                    String trimmedName = StringSearch.trim(name).toString();
                    // Splits the trimmed name on runs of whitespace; for "Ann Marie Lee" the parts
                    // are "Ann", "Marie" and "Lee", and the first part is used in the paused text.
                    Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmedName, trimmedName);
                    List nameParts;
                    if (!matcher.find()) {
                        nameParts = RuntimeChecks.singletonList(trimmedName.toString());
                    } else {
                        ArrayList partList = new ArrayList<>(10);
                        int start = 0;
                        do {
                            start = LayoutUtils.addSplitSegment(matcher, trimmedName, start, partList);
                        } while (matcher.find());
                        LayoutUtils.addSubstringFrom(start, trimmedName, partList);
                        nameParts = partList;
                    }
                    String viewerInitial = (String) CollectionUtils.firstOrNull(nameParts);
                    if (viewerInitial == null) {
                        viewerInitial = "";
                    }
                    // A blank name yields an empty first part, so the full name is used as it
                    // stands.
                    if (viewerInitial.length() == 0) {
                        viewerInitial = name;
                    }
                    // A group counts as shared when any of its members has the viewer's id; the
                    // inner loop stops at the first match.
                    ArrayList sharedGroups = new ArrayList<>();
                    for (Object sg : viewerFriends) {
                        boolean inGroup = false;
                        for (Object member : ((GroupInfo) sg).members) {
                            if (((GroupMember) member).id.equals(viewerId)) {
                                inGroup = true;
                                break;
                            }
                        }
                        if (inGroup) {
                            sharedGroups.add(sg);
                        }
                    }
                    ArrayList groupNames = new ArrayList<>(CollectionUtils.sizeHint(sharedGroups));
                    for (Object sh : sharedGroups) {
                        groupNames.add(((GroupInfo) sh).name);
                    }
                    String relation;
                    // One shared group gives "Family group"; groups A, B and C give "A, B and C";
                    // with none, the mutual flag chooses between the two fallback texts.
                    if (groupNames.size() == 1) {
                        relation = groupNames.get(0) + " group";
                    } else if (groupNames.size() > 1) {
                        // Size is at least 2 in this branch, so the clamp to 0 never changes the
                        // value.
                        int zipLength = groupNames.size() - 1;
                        if (zipLength < 0) {
                            zipLength = 0;
                        }
                        String all = CollectionUtils.joinToString(CollectionUtils.take(groupNames, zipLength), ", ", null, null, null, 62) + " and " + CollectionUtils.last(groupNames);
                        relation = all;
                    } else {
                        relation = viewer.mutual ? "You see each other" : "Sees you";
                    }
                    // The ringer note is appended to every relation, but the paused and
                    // sharing-off cases below replace the whole text, note included.
                    relation += viewer.canRaiseVolume ? " \u00b7 can ring your phone" : "";
                    if (paused) {
                        // Named "Ann Lee" gives "Paused. Ann sees "Paused"".
                        relation = LayoutUtils.concatThree("Paused. ", viewerInitial, " sees \"Paused\"");
                    } else if (groupPaused) {
                        relation = "Paused through your group";
                    } else if (!activity.getPrefs().isSharing()) {
                        relation = "Sees you when your sharing is on";
                    }
                    final LinearLayout viewerRow = activity.getUi().createHorizontalLayout(12);
                    viewerRow.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(16), activity.getUi().dp(12));
                    viewerRow.setBackground(activity.getUi().createRippleDrawable(null, 0, false));
                    viewerRow.setClickable(true);
                    viewerRow.setOnClickListener(new ViewerClickListener(this, viewer, (byte) 3));
                    // Screen readers hear the name and the final relation text together as one
                    // row.
                    viewerRow.setContentDescription(name + ", " + relation);
                    UserProfile people = AppState.userState;
                    Person person;
                    String avatarUrl;
                    // The photo URL is used only when the user profile knows this person;
                    // otherwise null is passed and the tile is built from the name and id alone.
                    if (people != null && (person = people.findPerson(viewerId)) != null) {
                        avatarUrl = person.photoUrl;
                    } else {
                        avatarUrl = null;
                    }
                    View avatarView = activity.getUi().createImageTile(name, viewerId, avatarUrl, getToken(), 40, 13);
                    // Dimmed for either kind of pause so paused viewers stand out from active
                    // ones.
                    if (paused || groupPaused) {
                        avatarView.setAlpha(0.6f);
                    }
                    viewerRow.addView(avatarView);
                    LinearLayout nameBox = activity.getUi().createVerticalLayout();
                    activity.getUi();
                    TextView nameTextView = UiFactory.createText(activity.getUi(), name, 15.0f, Palette.textPrimary, true, false, 48);
                    UiFactory.setSingleLine(nameTextView);
                    nameBox.addView(nameTextView);
                    activity.getUi();
                    TextView subTextView = UiFactory.createText(activity.getUi(), relation, 12.0f, Palette.textSecondary, false, false, 56);
                    UiFactory.setSingleLine(subTextView);
                    viewerRow.addView(nameBox, LayoutUtils.addViewWithParams(nameBox, subTextView, UiFactory.createParams(activity.getUi(), 0, 1, 3), activity));
                    // Viewers paused through a group get no checkbox; for the others the box is
                    // checked when the viewer is not individually paused.
                    if (!groupPaused) {
                        viewerRow.addView(activity.getUi().createCheckbox(!paused, name + " sees you", new ToggleListener(this, viewer, (byte) 1)));
                    }
                    viewersList.addView(viewerRow);
                }
                break;
            case 2:
                viewersList.addView(activity.getUi().createErrorMessage(new SettingsAction(this, (byte) 2)));
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        // Reliability の権限・電池バインド。
        reliableList.removeAllViews();
        // On API 29 and later background location is a separate permission, so "all the time"
        // needs it as well as fine location; below 29 fine location alone is enough.
        boolean fine = SharingController.hasFineLocation(activity) && (Build.VERSION.SDK_INT < 29 || activity.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == 0);
        reliableList.addView(createReliabilityRow(R.drawable.ic_pin, fine, "Location all the time", fine ? "Allowed" : "Not allowed. Arrivals may be late", new SettingsAction(this, (byte) 10)));
        // Asks the system whether this package is exempt from battery optimisation.
        boolean powerOk = activity.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(activity.getPackageName());
        reliableList.addView(createReliabilityRow(R.drawable.ic_battery, powerOk, "Unrestricted battery use", powerOk ? "Allowed. Sharing keeps running" : "Not allowed. Sharing may stop", new SettingsAction(this, (byte) 11)));
        // The activity recognition permission only exists from API 29, so earlier versions count
        // as granted.
        boolean activityOk = Build.VERSION.SDK_INT < 29 || activity.checkSelfPermission("android.permission.ACTIVITY_RECOGNITION") == 0;
        reliableList.addView(createReliabilityRow(R.drawable.ic_walk, activityOk, "Save battery while still", activityOk ? "On" : "Needs physical activity access", new SettingsAction(this, (byte) 1)));

        // Uses the same snapshot taken at the top of refresh so both viewer sections agree.
        renderVolumeList(groupState);
    }

    @Override
    public final void onEnter() {
        // Requests both the sharing data and the friend requests shown in the banner on each entry
        // to the screen.
        DataSource[] sources = {DataSource.SHARING, DataSource.REQUESTS};
        AppState.loadSources(activity, sources);
    }

    // 閲覧者ごとの設定をサーバーへ送る(ログインしていなければ何もしない)。
    public final void updateViewer(Permission viewer, boolean enabled) {
        // Without a token there is nothing to authenticate with, so the change is dropped without
        // any request.
        String token = getToken();
        if (token == null) {
            return;
        }
        // The call carries the token, viewer and new flag; the result goes to a DispatchCallback
        // bound to this page, with a default ApiResult built from -1 and an empty JSONObject.
        AppState.submitTask(new ViewerSettingCall(token, viewer, enabled, (byte) 1), new DispatchCallback(this, (byte) 13), new ApiResult(-1, new JSONObject()));
    }

    /**
     * Rebuilds the ringer-permission list from the given group snapshot, one row per viewer with a
     * checkbox showing whether that viewer can raise the ringer volume; the heading and list are
     * hidden together when there are no viewers, and a null snapshot counts as empty.
     */
    public final void renderVolumeList(GroupState groupState) {
        volumeList.removeAllViews();
        List volumeViewers = groupState != null ? groupState.viewers : null;
        if (volumeViewers == null) {
            volumeViewers = EmptyList.INSTANCE;
        }
        volumeSection.setVisibility(volumeViewers.isEmpty() ? View.GONE : View.VISIBLE);
        // Copying the heading's visibility keeps the label and card shown or hidden together.
        volumeList.setVisibility(volumeSection.getVisibility());
        for (Object volumeItem : volumeViewers) {
            final Permission volumePerm = (Permission) volumeItem;
            final String volumeName = volumePerm.name;
            // The checkbox starts from the viewer's current canRaiseVolume value and has a
            // listener that receives this page and that viewer.
            ToggleSwitch volumeCheck = activity.getUi().createCheckbox(volumePerm.canRaiseVolume, volumeName + " can turn your ringer up", new ToggleListener(this, volumePerm, (byte) 0));
            LinearLayout volumeRow = activity.getUi().createHorizontalLayout(12);
            volumeRow.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(16), activity.getUi().dp(12));
            String volumeId = volumePerm.userId;
            UserProfile people = AppState.userState;
            Person person;
            String avatarUrl;
            if (people != null && (person = people.findPerson(volumeId)) != null) {
                avatarUrl = person.photoUrl;
            } else {
                avatarUrl = null;
            }
            volumeRow.addView(activity.getUi().createImageTile(volumeName, volumeId, avatarUrl, getToken(), 40, 13));
            activity.getUi();
            TextView volumeNameText = UiFactory.createText(activity.getUi(), volumeName, 15.0f, Palette.textPrimary, true, false, 48);
            UiFactory.setSingleLine(volumeNameText);
            volumeRow.addView(volumeNameText, UiFactory.createWeightedParams(activity.getUi()));
            volumeRow.addView(volumeCheck);
            volumeList.addView(volumeRow);
        }
    }

    // Reliability の権限行(許可済みならチェック表示、未許可なら「Fix」ボタン付き)。
    /** Opens this app's page in the system settings, where location can be allowed again. */
    public final void openAppSettings() {
        // Opens the system details screen for this package, built from a "package" URI with this
        // app's package name.
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Turns sharing on again, which asks for location first when it is missing. */
    public final void turnOn() {
        // Marks a pending request only when location is missing, so the next onResume can judge
        // permanent denial from the rationale check.
        if (!SharingController.hasFineLocation(activity)) awaitingPermission = true;
        activity.setSharing(true);
    }

    /**
     * Builds one reliability row: when ok, the icon becomes a check and the text uses success
     * colours; otherwise the given icon and warning colours are used and a "Fix" button runs
     * onClick, read aloud as "Fix: " plus the title, for example "Fix: Unrestricted battery use".
     */
    public final LinearLayout createReliabilityRow(int icon, boolean ok, String titleText, String subText, Task onClick) {
        LinearLayout row = activity.getUi().createHorizontalLayout(12);
        row.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(16), activity.getUi().dp(12));
        row.setMinimumHeight(activity.getUi().dp(60));
        row.addView(activity.getUi().createIconCircle(ok ? R.drawable.ic_check : icon, ok ? Palette.successSoft : Palette.warningSoft, ok ? Palette.success : Palette.warning, 36, 12, 18));
        LinearLayout t = activity.getUi().createVerticalLayout();
        t.addView(UiFactory.createText(activity.getUi(), titleText, 15.0f, Palette.textPrimary, false, true, 24));
        row.addView(t, LayoutUtils.addViewWithParams(t, UiFactory.createText(activity.getUi(), subText, 12.0f, ok ? Palette.success : Palette.warning, false, true, 24), UiFactory.createParams(activity.getUi(), 0, 1, 3), activity));
        if (!ok) {
            row.addView(activity.getUi().createButton("Fix", ColorRole.NAVY, "Fix: ".concat(titleText), onClick));
        }
        return row;
    }
}

/*
 * Renders async results into screens, and kind chooses the job. Kind 0 turns an invite-code lookup
 * into the body of an InviteCodeScreen. Kind 1 turns a day's ApiResult into the header and
 * timeline of a DayPage. Any other kind sets padding on a MapLibre map for a PeopleMap. In kinds 0
 * and 1, id is the request number captured when the request was made, and a result is drawn only
 * while it still equals the screen's counter, so an older response cannot overwrite a newer one.
 */
package unnamed;

import kotlin.Unit;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ScreenRenderer implements Callback {
    /**
     * 0 selects the invite-code case, 1 the day case, and any other value the map-padding case.
     */
    public final byte kind;
    /**
     * Request number compared with the screen's counter in kinds 0 and 1, and extra bottom padding
     * in pixels in the map case.
     */
    public final int id;
    /**
     * An InviteCodeScreen, a DayPage or a PeopleMap to match kind; invoke casts it without
     * checking.
     */
    public final Object payload;

    /**
     * Fixes kind at 2, so this constructor always produces the map-padding renderer.
     */
    public ScreenRenderer(PeopleMap peopleMap, int value) {
        this.kind = 2;
        this.payload = peopleMap;
        this.id = value;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                InviteCodeScreen inviteCodeScreen = (InviteCodeScreen) this.payload;
                ApiResult result = (ApiResult) object;
                // Stale-result guard: a renderer built with id 4 does nothing once codeLength has
                // moved on to 5, and it still returns Unit.
                if (this.id == inviteCodeScreen.codeLength) {
                    ViewGroup layout = inviteCodeScreen.layout;
                    // A missing layout in any branch ends in RuntimeChecks.throwUninitialized followed by a thrown exception,
                    // never in a silent skip.
                    if (layout != null) {
                        // Old content is cleared first, so each accepted result replaces whatever
                        // the previous lookup drew.
                        layout.removeAllViews();
                        MainActivity activity = inviteCodeScreen.activity;
                        if (!result.isSuccessful()) {
                            ViewGroup layout2 = inviteCodeScreen.layout;
                            if (layout2 != null) {
                                String message;
                                // A 404 gets a fixed explanation about expired or replaced codes;
                                // every other failure shows the text from result.errorMessage().
                                if (result.code == 404) {
                                    message = "That code doesn't work. Group codes last 7 days, and a personal code stops when its owner makes a new one. Ask for a new code.";
                                } else {
                                    message = result.errorMessage();
                                }
                                View iconRow = UiFactory.createIconRowDefault(
                                        activity.getUi(), message,
                                        Palette.ERROR_TEXT, Palette.ERROR_BG, 2);
                                layout2.addView(iconRow);
                            } else {
                                RuntimeChecks.throwUninitialized("result");
                                throw null;
                            }
                        } else {
                            // The parsed invite is kept on the screen in its callback field before
                            // any view is built, so it is stored even when a blocking message is
                            // shown instead of the card.
                            MemberInfo payload = TrackingHelpers.parseInviteStatus(result.json);
                            String groupName = payload.name;
                            String type = payload.type;
                            PersonRef person = payload.person;
                            inviteCodeScreen.callback = payload;
                            String blockText;
                            // The checks run in order and the first match wins. First comes the
                            // user's own personal code, checked only when the screen's group flag
                            // is set and the code's person id equals the stored user id. Then
                            // comes a person the user already sees, then a group the user already
                            // joined. A null blockText means none matched, and the full card is
                            // built.
                            if (inviteCodeScreen.group && type.equals("person")
                                    && RuntimeChecks.areEqual(person != null ? person.id : null,
                                    activity.getPrefs().getUserId())) {
                                blockText = "This is your own code. Send it to someone you trust so they can ask to see you.";
                            } else if (payload.alreadySees) {
                                String name = person != null ? person.name : null;
                                // A null person or name reaches firstToken as an empty string.
                                blockText = LayoutUtils.concatThree("You already see ", AppUtils.firstToken(name == null ? "" : name), ". Find them on your map.");
                            } else {
                                boolean isInGroup = payload.alreadyInGroup;
                                if (isInGroup) {
                                    String groupLabel = groupName == null ? "" : groupName;
                                    blockText = LayoutUtils.concatThree("You are already in ", groupLabel, ".");
                                } else {
                                    blockText = null;
                                }
                            }
                            // In a blocked case only the message row is added, and the continue
                            // button is not made visible here, unlike in the card branch.
                            if (blockText != null) {
                                ViewGroup layout3 = inviteCodeScreen.layout;
                                if (layout3 != null) {
                                    layout3.addView(UiFactory.createIconRowDefault(activity.getUi(), blockText, 0, 0, 14));
                                } else {
                                    RuntimeChecks.throwUninitialized("result");
                                    throw null;
                                }
                            } else {
                                // The card is a rounded, padded vertical box: a header row with an
                                // icon or avatar beside a text column, then rows that explain what
                                // the request leads to.
                                LinearLayout card = activity.getUi().createVerticalLayout();
                                int bgColor = Palette.surface;
                                card.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), bgColor, 24, null, 12));
                                card.setPadding(activity.getUi().dp(16), activity.getUi().dp(16), activity.getUi().dp(16), activity.getUi().dp(16));
                                LinearLayout personRow = activity.getUi().createHorizontalLayout(12);
                                LinearLayout textCol = activity.getUi().createVerticalLayout();
                                boolean needsApproval = payload.needsApproval;
                                String invitedBy = payload.invitedBy;
                                // type group shows a home icon, the group name and a member line;
                                // any other type is treated as a personal code.
                                if (type.equals("group")) {
                                    personRow.addView(activity.getUi().createIconCircle(R.drawable.ic_home, Palette.accent, -1, 44, 22, 20));
                                    String groupTitle = groupName == null ? "" : groupName;
                                    TextView view = UiFactory.createText(activity.getUi(), groupTitle, 16.0f, 0, true, false, 52);
                                    textCol.addView(view);
                                    int memberCount = payload.memberCount;
                                    // Singular only for exactly one member: with 3 members the
                                    // line reads Group code · 3 people · invited by, followed by
                                    // invitedBy.
                                    String memberWord = memberCount == 1 ? "person" : "people";
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("Group code · ");
                                    sb.append(memberCount);
                                    sb.append(' ');
                                    sb.append(memberWord);
                                    sb.append(" · invited by ");
                                    sb.append(invitedBy);
                                    View subText = activity.getUi().createBodyText(sb.toString(), 13.0f);
                                    textCol.addView(subText, UiFactory.createParams(activity.getUi(), 0, 2, 3));
                                } else {
                                    // The avatar tile is added only when the code carries a
                                    // person; the name falls back to an empty string, so the title
                                    // view is always created.
                                    if (person != null) {
                                        personRow.addView(activity.getUi().createImageTile(person.name, person.id, person.photoUrl, inviteCodeScreen.getToken(), 48, 16));
                                    }
                                    String personName = person != null ? person.name : null;
                                    if (personName == null) {
                                        personName = "";
                                    }
                                    TextView view2 = UiFactory.createText(activity.getUi(), personName, 16.0f, 0, true, false, 52);
                                    textCol.addView(view2);
                                    View pCodeText = activity.getUi().createBodyText("Personal code", 13.0f);
                                    textCol.addView(pCodeText, UiFactory.createParams(activity.getUi(), 0, 2, 3));
                                }
                                // The text column is added with the weighted params as the row's
                                // weighted child beside the icon or avatar.
                                LinearLayout.LayoutParams weightedParams = UiFactory.createWeightedParams(activity.getUi());
                                personRow.addView(textCol, weightedParams);
                                card.addView(personRow);
                                // A second type check adds the explanation rows and the button
                                // text after the header is built, so the two group checks must
                                // stay in step.
                                if (type.equals("group")) {
                                    String groupTitle = groupName == null ? "" : groupName;
                                    View pinRow = AppUtils.createLabeledRow(activity.getUi(), R.drawable.ic_pin, "Everyone in " + groupTitle + " sees where you are, and you see them");
                                    card.addView(pinRow, UiFactory.createParams(activity.getUi(), 0, 14, 3));
                                    // The approval row appears only when needsApproval is set, and
                                    // it names the first token of invitedBy.
                                    if (needsApproval) {
                                        String approverName = AppUtils.firstToken(invitedBy == null ? "" : invitedBy);
                                        View approvalRow = AppUtils.createLabeledRow(activity.getUi(), R.drawable.ic_clock, approverName.concat(" approves your request first"));
                                        card.addView(approvalRow, UiFactory.createParams(activity.getUi(), 0, 8, 3));
                                    }
                                    View pauseRow = AppUtils.createLabeledRow(activity.getUi(), R.drawable.ic_pause, "You can pause one person, or the whole group, any time");
                                    card.addView(pauseRow, UiFactory.createParams(activity.getUi(), 0, 8, 3));
                                    TextView btn = inviteCodeScreen.continueButton;
                                    if (btn == null) {
                                        RuntimeChecks.throwUninitialized("button");
                                        throw null;
                                    }
                                    // Example: with needsApproval and the group name Book Club the
                                    // button reads Ask to join Book Club; without approval it
                                    // reads Join Book Club, and a null name leaves only the verb.
                                    btn.setText((needsApproval ? "Ask to join " : "Join ") + (groupName != null ? groupName : ""));
                                } else {
                                    // For personal codes the first token of the person's name is
                                    // reused in the consent row, the on-map row and the Ask to see
                                    // button label.
                                    String personName = person != null ? person.name : null;
                                    String firstWord = AppUtils.firstToken(personName != null ? personName : "");
                                    View consentRow = AppUtils.createLabeledRow(activity.getUi(), R.drawable.ic_clock, firstWord.concat(" gets your request and says yes or no"));
                                    card.addView(consentRow, UiFactory.createParams(activity.getUi(), 0, 14, 3));
                                    View onMapRow = AppUtils.createLabeledRow(activity.getUi(), R.drawable.ic_pin, "Once " + firstWord + " says yes, you see " + firstWord + " on your map");
                                    card.addView(onMapRow, UiFactory.createParams(activity.getUi(), 0, 8, 3));
                                    TextView btn2 = inviteCodeScreen.continueButton;
                                    if (btn2 == null) {
                                        RuntimeChecks.throwUninitialized("button");
                                        throw null;
                                    }
                                    btn2.setText("Ask to see ".concat(firstWord));
                                }
                                // The card is attached only after the button text is set, so a
                                // missing button throws before anything is added to the layout.
                                ViewGroup layout4 = inviteCodeScreen.layout;
                                if (layout4 != null) {
                                    layout4.addView(card);
                                } else {
                                    RuntimeChecks.throwUninitialized("result");
                                    throw null;
                                }
                                // Person codes also get an opt-in box for sharing back, followed
                                // by a centred privacy note; group codes get neither.
                                if (type.equals("person")) {
                                    String shareName = person != null ? person.name : null;
                                    if (shareName == null) {
                                        shareName = "";
                                    }
                                    String shareName2 = AppUtils.firstToken(shareName);
                                    LinearLayout shareBox = activity.getUi().createHorizontalLayout(12);
                                    shareBox.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.SURFACE_TINT, 18, Palette.border, 8));
                                    shareBox.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(12), activity.getUi().dp(12));
                                    LinearLayout shareText = activity.getUi().createVerticalLayout();
                                    // The same Let ... see me too text serves as the box label and
                                    // as the checkbox label, both built from the first token of
                                    // the person's name.
                                    String shareLabel = LayoutUtils.concatThree("Let ", shareName2, " see me too");
                                    TextView shareLabelView = UiFactory.createText(activity.getUi(), shareLabel, 15.0f, 0, false, false, 44);
                                    shareText.addView(shareLabelView);
                                    String shareHelp = "Starts as soon as you ask. Stop any time.";
                                    View shareHelpView = activity.getUi().createBodyText(shareHelp, 12.0f);
                                    shareBox.addView(shareText, LayoutUtils.addViewWithParams(shareText, shareHelpView, UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                                    // The checkbox starts from the screen's submitted flag and
                                    // reports changes to a CodeInputListener of kind 1.
                                    boolean shareChecked = inviteCodeScreen.submitted;
                                    String shareCheckLabel = LayoutUtils.concatThree("Let ", shareName2, " see me too");
                                    CodeInputListener shareListener = new CodeInputListener(inviteCodeScreen, (byte) 1);
                                    TextView shareCheckbox = activity.getUi().createCheckbox(shareChecked, shareCheckLabel, shareListener);
                                    shareBox.addView(shareCheckbox);
                                    ViewGroup layout5 = inviteCodeScreen.layout;
                                    if (layout5 != null) {
                                        UiFactory ui5 = activity.getUi();
                                        LinearLayout.LayoutParams shareParams = UiFactory.createParams(ui5, 0, 12, 3);
                                        layout5.addView(shareBox, shareParams);
                                        ViewGroup layout6 = inviteCodeScreen.layout;
                                        if (layout6 != null) {
                                            TextView privacyNote = activity.getUi().createBodyText("Nothing about you is shared unless you turn that on.", 13.0f);
                                            privacyNote.setGravity(Gravity.CENTER);
                                            UiFactory ui8 = activity.getUi();
                                            LinearLayout.LayoutParams noteParams = UiFactory.createParams(ui8, 0, 12, 3);
                                            layout6.addView(privacyNote, noteParams);
                                        } else {
                                            RuntimeChecks.throwUninitialized("result");
                                            throw null;
                                        }
                                    } else {
                                        RuntimeChecks.throwUninitialized("result");
                                        throw null;
                                    }
                                }
                                // The continue button becomes visible only at the end of the card
                                // branch, so a failed lookup or a blocked code leaves its
                                // visibility as it was.
                                View continueBtn = inviteCodeScreen.continueButton;
                                if (continueBtn != null) {
                                    continueBtn.setVisibility(View.VISIBLE);
                                } else {
                                    RuntimeChecks.throwUninitialized("button");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        // The outer layout check fails here, before any view is removed.
                        RuntimeChecks.throwUninitialized("result");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DayPage dayPage = (DayPage) this.payload;
                ApiResult result = (ApiResult) object;
                // Same stale-result guard as the invite case, using the page's loadCounter.
                if (this.id == dayPage.loadCounter) {
                    MainActivity activity = dayPage.activity;
                    // On failure only the timeline is replaced, by an error view wired to a
                    // DayPickerCallback of kind 1; the header and the stored snapshot keep their
                    // previous content.
                    if (!result.isSuccessful()) {
                        ViewGroup layout5 = dayPage.timelineLayout;
                        if (layout5 != null) {
                            layout5.removeAllViews();
                            ViewGroup layout7 = dayPage.timelineLayout;
                            if (layout7 != null) {
                                View error = activity.getUi().createErrorMessage(new DayPickerCallback(dayPage, (byte) 1));
                                layout7.addView(error);
                            } else {
                                RuntimeChecks.throwUninitialized("timeline");
                                throw null;
                            }
                        } else {
                            RuntimeChecks.throwUninitialized("timeline");
                            throw null;
                        }
                    } else {
                        // The parsed Day is stored as tripSnapshot and drawn with drawTrips before
                        // the header and timeline views are rebuilt.
                        Day dayData = ActivityCounter.parseDay(result.json);
                        dayPage.tripSnapshot = dayData;
                        dayPage.drawTrips(dayData);
                        ViewGroup summary = dayPage.headerLayout;
                        if (summary != null) {
                            // The header is cleared and then gets two weighted columns: the
                            // distance, then the time at the first place.
                            summary.removeAllViews();
                            ViewGroup summary2 = dayPage.headerLayout;
                            if (summary2 != null) {
                                ArrayList trips = dayData.trips;
                                // Distance uses Java's default double text, so 12.5 becomes 12.5
                                // km.
                                View distCol = DayPage.buildTitleBlock(dayPage, dayData.distanceKm + " km", "travelled");
                                summary2.addView(distCol, UiFactory.createWeightedParams(activity.getUi()));
                                // Only the first timeAt entry is shown. With a first entry of Home
                                // and 90, the column shows formatMinutes(90) over at Home; with no
                                // entries it shows - over at places.
                                ChoiceItem longestStop = (ChoiceItem) CollectionUtils.firstOrNull(dayData.timeAt);
                                ViewGroup summary3 = dayPage.headerLayout;
                                if (summary3 == null) {
                                    RuntimeChecks.throwUninitialized("summary");
                                    throw null;
                                }
                                String timeVal = longestStop != null ? ApiClient.formatMinutes(((Number) longestStop.second).intValue()) : "-";
                                String timeSub = longestStop != null ? "at " + longestStop.first : "at places";
                                View timeCol = DayPage.buildTitleBlock(dayPage, timeVal, timeSub);
                                summary3.addView(timeCol, UiFactory.createWeightedParams(activity.getUi()));
                                ViewGroup layout8 = dayPage.timelineLayout;
                                if (layout8 == null) {
                                    RuntimeChecks.throwUninitialized("timeline");
                                    throw null;
                                }
                                layout8.removeAllViews();
                                ArrayList events = dayData.events;
                                // Chooses which events get their own rows. With no trips, every
                                // event is kept; with trips, only low_battery and offline events
                                // remain. For example, two trips with events arrived, low_battery
                                // and left keep just low_battery.
                                ArrayList pauseChanges = new ArrayList();
                                for (Object item : events) {
                                    DayEvent dayEvent = (DayEvent) item;
                                    if (trips.isEmpty() || dayEvent.kind.equals("low_battery") || dayEvent.kind.equals("offline")) {
                                        pauseChanges.add(item);
                                    }
                                }
                                if (!trips.isEmpty()) {
                                    ViewGroup layout9 = dayPage.timelineLayout;
                                    if (layout9 == null) {
                                        RuntimeChecks.throwUninitialized("timeline");
                                        throw null;
                                    }
                                    int dividerColor = TimelineViews.DIVIDER_COLOR;
                                    boolean isToday = dayPage.selectedDay == 0;
                                    // Integer.MAX_VALUE is passed as the first argument as it
                                    // stands, and the today flag is true only when selectedDay is
                                    // 0.
                                    View card3 = TimelineViews.buildTripTimeline(Integer.MAX_VALUE, trips, activity.getUi(), isToday);
                                    layout9.addView(card3);
                                }
                                // With neither trips nor kept events, one muted row is shown: No
                                // locations this day when the track is empty, otherwise No
                                // arrivals or departures.
                                if (trips.isEmpty() && pauseChanges.isEmpty()) {
                                    ArrayList track = dayData.track;
                                    String empty = track.isEmpty() ? "No locations this day" : "No arrivals or departures";
                                    ViewGroup layout10 = dayPage.timelineLayout;
                                    if (layout10 != null) {
                                        ViewGroup empty2 = activity.getUi().createDividedCard();
                                        View emptyPinRow = activity.getUi().createListItem(Integer.valueOf(R.drawable.ic_clock), Palette.MUTED, Palette.MUTED_BG, empty, null, null, null);
                                        empty2.addView(emptyPinRow);
                                        layout10.addView(empty2);
                                    } else {
                                        RuntimeChecks.throwUninitialized("timeline");
                                        throw null;
                                    }
                                } else if (!pauseChanges.isEmpty()) {
                                    // All kept events go into one divided card, one list item
                                    // each, in the order of dayData.events.
                                    ViewGroup transitionCard = activity.getUi().createDividedCard();
                                    for (Object item : pauseChanges) {
                                        DayEvent eventItem = (DayEvent) item;
                                        EventStyle eventStyle;
                                        String eventKind = eventItem.kind;
                                        String place = eventItem.place;
                                        // Each event kind maps to an icon, colours and a label.
                                        // arrived and left name the place, or a place when it is
                                        // null. low_battery gets the error colours. Every other
                                        // kind, offline included, shows Phone stopped sending.
                                        if (eventKind.equals("arrived")) {
                                            if (place == null) {
                                                place = "a place";
                                            }
                                            eventStyle = new EventStyle(R.drawable.ic_pin, Palette.ARRIVE_TINT, Palette.ARRIVE_BG, "Reached ".concat(place));
                                        } else if (eventKind.equals("left")) {
                                            if (place == null) {
                                                place = "a place";
                                            }
                                            eventStyle = new EventStyle(R.drawable.ic_route, Palette.LEFT_TINT, Palette.LEFT_BG, "Left ".concat(place));
                                        } else if (eventKind.equals("low_battery")) {
                                            eventStyle = new EventStyle(R.drawable.ic_battery, Palette.ERROR_TEXT, Palette.ERROR_BG, "Battery low");
                                        } else {
                                            eventStyle = new EventStyle(R.drawable.ic_wifi_off, Palette.MUTED, Palette.OFFLINE_BG, "Phone stopped sending");
                                        }
                                        // Events flagged late get a second line of text; other
                                        // events pass null.
                                        String lateNote = eventItem.late ? "Sent late, after being offline" : null;
                                        long at = eventItem.at;
                                        String pattern = "H:mm";
                                        // at is read as epoch milliseconds and formatted as H:mm
                                        // in the default locale and time zone, so five past nine
                                        // in the evening prints 21:05.
                                        String timeText = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(at));
                                        View tsView = activity.getUi().createBodyText(timeText, 13.0f);
                                        View change = activity.getUi().createListItem(eventStyle.icon, eventStyle.tint, eventStyle.background, eventStyle.label, lateNote, tsView, null);
                                        transitionCard.addView(change);
                                    }
                                    ViewGroup layout11 = dayPage.timelineLayout;
                                    if (layout11 != null) {
                                        // The middle layout argument is 0 when the timeline is
                                        // still empty and 12 when the trip timeline card is
                                        // already there.
                                        LinearLayout.LayoutParams eventParams = UiFactory.createParams(activity.getUi(), 0, layout11.getChildCount() == 0 ? 0 : 12, 3);
                                        layout11.addView(transitionCard, eventParams);
                                    } else {
                                        RuntimeChecks.throwUninitialized("timeline");
                                        throw null;
                                    }
                                }
                            } else {
                                RuntimeChecks.throwUninitialized("summary");
                                throw null;
                            }
                        } else {
                            RuntimeChecks.throwUninitialized("summary");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                PeopleMap mapScreen = (PeopleMap) this.payload;
                org.maplibre.android.maps.MapLibreMap map = (org.maplibre.android.maps.MapLibreMap) object;
                MapCamera uiSettings = map.uiSettings;
                int left = mapScreen.uiFactory.dp(8);
                int bottom = mapScreen.uiFactory.dp(8);
                // Only left and bottom padding are set; bottom is dp(8) plus id, so if dp(8) gives
                // 16 and id is 120, the bottom padding is 136.
                uiSettings.setPadding(left, 0, 0, bottom + this.id);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor: kinds 0 and 1 need the matching screen as payload, and any other kind
     * needs a PeopleMap.
     */
    public ScreenRenderer(int value, BaseScreen screen, byte kind) {
        this.kind = kind;
        this.id = value;
        this.payload = screen;
    }
}

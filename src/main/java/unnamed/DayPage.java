/*
 * Shows one person's movement for a chosen day out of the last seven: a row of day chips, a map
 * with the day's track and a pin at its last point, a header row and a timeline list. createView
 * builds the layout and stores the chip, header and timeline containers in fields, then calls
 * refreshChips and loadTimeline, which both depend on those fields being set. loadTimeline
 * requests the day given by selectedDay and tags each request with loadCounter. drawTrips paints a
 * loaded Day on mapController. The lifecycle callbacks reach the map only once it exists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;

public final class DayPage extends BaseScreen {
    /**
     * This class never assigns it; drawTrips, onDestroy, onPause and onResume do nothing with the
     * map while it is null.
     */
    public PeopleMap mapController;
    public Page page;
    /**
     * Days back from today: 0 is today, 1 is yesterday, up to 6 for the oldest chip. loadTimeline
     * subtracts it times 86,400,000 ms, and drawTrips treats any nonzero value as a past day.
     */
    public int selectedDay;
    public LinearLayout headerLayout;
    /**
     * Matched against Person.id in refreshChips and used for the track and pin color, so it
     * identifies the person whose days are shown.
     */
    public final String placeId;
    /**
     * Source of the page title and the label on the map pin.
     */
    public final String placeName;
    public LinearLayout timelineLayout;
    public ArrayList trips;
    public Day tripSnapshot;
    public LinearLayout chipsLayout;
    /**
     * Increased on every loadTimeline call and handed to that call's renderer, so a result can be
     * matched to the request that produced it.
     */
    public int loadCounter;

    public DayPage(MainActivity activity, String str, String str2) {
        super(activity);
        this.placeId = str;
        this.placeName = str2;
    }

    /**
     * Static helper that builds a card holding a single-line size-17 title above a single-line
     * size-12 subtitle, using the given page's activity for its UI factory.
     */
    public static final LinearLayout buildTitleBlock(DayPage dayPage, String title, String subtitle) {
        MainActivity activity = dayPage.activity;
        LinearLayout layout = UiFactory.createCard(activity.getUi(), 16, 12, 1);
        TextView titleView = UiFactory.createText(activity.getUi(), title, 17.0F, Palette.textPrimary, true, false, 48);
        UiFactory.setSingleLine(titleView);
        layout.addView(titleView);
        TextView subtitleView = activity.getUi().createBodyText(subtitle, 12.0F);
        UiFactory.setSingleLine(subtitleView);
        layout.addView(subtitleView, UiFactory.createParams(activity.getUi(), 0, 2, 3));
        return layout;
    }

    @Override
    public final View createView() {
        // Example: "  Alex Rivera " trims to "Alex Rivera" and gives "Alex's days". A blank name
        // leaves the first word empty, so the whole placeName is used instead.
        String str = this.placeName;
        // Split the trimmed name on whitespace and use the first word
        String trimmed = kotlin.text.StringsKt.trim((CharSequence) str).toString();
        Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
        List splitList;
        // With no whitespace match, the trimmed name is the only part; otherwise each match closes
        // one segment, and the text after the last match is added once the loop ends.
        if (!matcher.find()) {
            splitList = RuntimeChecks.singletonList(trimmed);
        } else {
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            do {
                // Each pass gives addSplitSegment the current match and start offset and keeps its
                // return value as the start for the next segment and for the tail added after the
                // loop.
                start = LayoutUtils.addSplitSegment(matcher, trimmed, start, parts);
            } while (matcher.find());
            LayoutUtils.addSubstringFrom(start, trimmed, parts);
            splitList = parts;
        }
        String firstWord = (String) CollectionUtils.firstOrNull(splitList);
        if (firstWord == null) firstWord = "";
        String title = firstWord.length() == 0 ? this.placeName : firstWord;
        String pageTitle = title + "'s days";

        this.page = new Page(this.activity, pageTitle, new DayPickerCallback(this, (byte) 0), null, 24);

        HorizontalScrollView scrollView = new HorizontalScrollView(this.activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout chipsContainer = this.activity.getUi().createHorizontalLayout(8);
        this.chipsLayout = chipsContainer;
        scrollView.addView(chipsContainer);

        Page p1 = this.page;
        if (p1 == null) RuntimeChecks.throwUninitialized("page");
        p1.add(scrollView, 12);

        FrameLayout mapContainer = new FrameLayout(this.activity);
        mapContainer.setBackground(UiFactory.createRoundedShapeDefault(this.activity.getUi(), Palette.surfaceVariant, 22, null, 12));
        mapContainer.setClipToOutline(true);
        // The TaskRunner for the map container runs about 320 ms after posting, on the view's
        // queue, not during createView.
        mapContainer.postDelayed(new TaskRunner(this, mapContainer, (byte) 16), 320L);

        Page p2 = this.page;
        if (p2 == null) RuntimeChecks.throwUninitialized("page");
        p2.add(mapContainer, 12);

        // The map area gets a fixed 280 dp height after it is added, and these params replace
        // whatever add applied.
        LinearLayout.LayoutParams mapParams = UiFactory.createParams(this.activity.getUi(), this.activity.getUi().dp(280), 12, 1);
        mapContainer.setLayoutParams(mapParams);

        LinearLayout headerContainer = this.activity.getUi().createHorizontalLayout(8);
        this.headerLayout = headerContainer;

        Page p3 = this.page;
        if (p3 == null) RuntimeChecks.throwUninitialized("page");
        p3.add(headerContainer, 12);

        LinearLayout timelineContainer = this.activity.getUi().createVerticalLayout();
        this.timelineLayout = timelineContainer;

        Page p4 = this.page;
        if (p4 == null) RuntimeChecks.throwUninitialized("page");
        p4.add(timelineContainer, 12);

        // Both read chipsLayout and timelineLayout, so they run only after the containers above
        // are stored; earlier calls would reach throwUninitialized.
        refreshChips();
        loadTimeline();

        // The getToken() value is also the id that loadTimeline sends. With no token, neither this
        // task nor the timeline request is made.
        String planAroundPerson = getToken();
        if (planAroundPerson != null) {
            AppState.submitTask(
                new SwitchTask(planAroundPerson, this, (byte) 9),
                new CallbackListener(this, (byte) 0),
                new ApiResult(-1, new JSONObject())
            );
        }

        Page page = this.page;
        if (page == null) RuntimeChecks.throwUninitialized("page");
        return page.root;
    }

    /**
     * Returns at once without a map. Otherwise it queues three actions through runWhenReady:
     * drawing day.track in the person's color, a single pin at the track's last point, and a
     * camera move over every track point.
     */
    public final void drawTrips(Day day) {
        PeopleMap peopleMap = this.mapController;
        if (peopleMap == null) return;

        String personId = this.placeId;
        int color = Palette.colorFor(personId);

        ArrayList track = day.track;
        peopleMap.runWhenReady(new TrackTask(track, peopleMap, color, (byte)0));

        // An empty track gives no last point, which later yields an empty pin list, so no pin is
        // shown.
        GeoPoint lastPoint = track.isEmpty() ? null : (GeoPoint) track.get(track.size() - 1);

        String photoUrl = null;
        UserProfile profile = AppState.userState;
        if (profile != null) {
            photoUrl = profile.photoFor(personId);
        }

        // On a cache miss, the pin is built without a bitmap and BitmapCache.load is started with
        // a CallbackListener on this page. A hit puts the cached bitmap straight into the pin.
        Bitmap cachedBitmap = null;
        if (photoUrl != null) {
            Bitmap cached = (Bitmap) BitmapCache.cache.get(photoUrl);
            if (cached == null) {
                String personName = getToken();
                BitmapCache.load(photoUrl, personName, new CallbackListener(this, (byte)1));
            } else {
                cachedBitmap = cached;
            }
        }

        List pins;
        if (lastPoint == null) {
            pins = EmptyList.INSTANCE;
        } else {
            int stateRes = Palette.colorForStatus("at_place");
            // Any day other than today marks the pin as belonging to a past day.
            boolean isPastDay = selectedDay != 0;
            MapPin pin = new MapPin(personId, placeName, color, stateRes, isPastDay,
                                    lastPoint.lat, lastPoint.lng, cachedBitmap, photoUrl,
                                    null, false, false, null, null, null, null, null, 130560);
            pins = RuntimeChecks.singletonList(pin);
        }

        peopleMap.runWhenReady(new MapPlacesUpdater(peopleMap, pins, (byte)0));

        // Every track point becomes a LatLng so the camera action can frame the whole day; an
        // empty track passes an empty list.
        ArrayList locations = new ArrayList(CollectionUtils.sizeHint(track));
        for (Object item : track) {
            GeoPoint point = (GeoPoint) item;
            locations.add(new LatLng(point.lat, point.lng));
        }

        peopleMap.runWhenReady(new MapCameraAction(locations, peopleMap, 0, 0, 15.5, true));
    }

    public final void loadTimeline() {
        String personId = getToken();
        if (personId == null) return;

        int day = selectedDay;
        // Example: selectedDay 3 subtracts 3 × 86,400,000 ms from now and formats the result as
        // yyyy-MM-dd in the default time zone, with Locale.US keeping the digits ASCII.
        long startTime = System.currentTimeMillis() - 86400000L * day;
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startTime));

        // Responses for an older request are ignored by comparing this counter
        int currentCounter = ++loadCounter;
        ViewGroup timeline = this.timelineLayout;
        if (timeline == null) {
            RuntimeChecks.throwUninitialized("timeline");
            throw null;
        }
        // Earlier content is removed and replaced by one card holding a Loading... row.
        timeline.removeAllViews();
        LinearLayout cardLayout = this.activity.getUi().createDividedCard();
        View loadingRow = this.activity.getUi().createListItem(null, 0, 0, "Loading...", null, null, null);
        cardLayout.addView(loadingRow);
        timeline.addView(cardLayout);

        // The ActionTask carries the person id and the date string. The ScreenRenderer gets the
        // counter value taken above, and an ApiResult built from -1 and an empty JSONObject is the
        // third argument.
        AppState.submitTask(
            new ActionTask(personId, this, dateStr, (byte) 5),
            new ScreenRenderer(currentCounter, this, (byte) 1),
            new ApiResult(-1, new JSONObject())
        );
    }

    @Override
    public final void onDestroy() {
        // Releases the map only if one was created.
        PeopleMap map = this.mapController;
        if (map != null) map.destroy();
    }

    @Override
    public final void applyInsets(int w, int h) {
        Page p = this.page;
        if (p == null) RuntimeChecks.throwUninitialized("page");
        // Passes the new width and height on to the page.
        p.resize(w, h);
    }

    @Override
    public final void onPause() {
        PeopleMap map = this.mapController;
        // Stops the map while the screen is paused; onResume starts it again.
        if (map != null) map.stop();
    }

    @Override
    public final void onResume() {
        PeopleMap map = this.mapController;
        if (map != null) map.start();
    }

    /**
     * Rebuilds up to seven day chips, newest first, in chipsLayout, so it must run after
     * createView has stored that layout.
     */
    public final void refreshChips() {
        LinearLayout chips = this.chipsLayout;
        if (chips == null) {
            RuntimeChecks.throwUninitialized("chips");
            throw null;
        }
        chips.removeAllViews();

        UserProfile state = AppState.userState;
        String sharingSinceDate = null;
        if (state != null) {
            Person person = null;
            // Linear search for the person whose id equals placeId, and the first match wins. A
            // missing person or a null sharingSince leaves sharingSinceDate null, so all seven
            // chips appear.
            Iterator it = state.people.iterator();
            while (it.hasNext()) {
                Person candidate = (Person) it.next();
                if (candidate.id.equals(this.placeId)) {
                    person = candidate;
                    break;
                }
            }
            if (person != null && person.sharingSince != null) {
                long timestamp = person.sharingSince.longValue();
                // Both dates use the zero-padded yyyy-MM-dd form, so the string comparison below
                // orders them the same way as calendar dates.
                sharingSinceDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
            }
        }

        for (int dayOffset = 0; dayOffset < 7; dayOffset++) {
            // No chips for days before sharing started
            if (sharingSinceDate != null) {
                long dayTime = System.currentTimeMillis() - 86400000L * dayOffset;
                String currentDayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(dayTime));
                // Days are checked from today backward, so the first day before sharing began ends
                // the loop. If sharing began two days ago, chips exist for offsets 0, 1 and 2
                // only.
                if (currentDayStr.compareTo(sharingSinceDate) < 0) break;
            }

            String label;
            if (dayOffset == 0) {
                label = "Today";
            } else if (dayOffset == 1) {
                label = "Yesterday";
            } else {
                long dayTime = System.currentTimeMillis() - 86400000L * dayOffset;
                // Older days use the device locale for weekday and month names, unlike the
                // Locale.US date keys used for comparison.
                label = new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(new Date(dayTime));
            }

            // The chip for selectedDay is marked selected and drawn with the accent fill and no
            // outline. Every other chip gets the surface fill with a border stroke.
            boolean isSelected = dayOffset == selectedDay;

            TextView chipBtn = UiFactory.createText(this.activity.getUi(), label, 14.0f, isSelected ? -1 : Palette.textPrimary, true, false, 48);
            chipBtn.setGravity(Gravity.CENTER);

            int bgColor = isSelected ? Palette.accent : Palette.surface;
            Integer strokeColor = isSelected ? null : Integer.valueOf(Palette.border);

            android.graphics.drawable.Drawable bg = UiFactory.createRoundedShapeDefault(this.activity.getUi(), bgColor, 999, strokeColor, 8);
            android.graphics.drawable.Drawable ripple = this.activity.getUi().createRippleDrawable(bg, 999, false);
            android.graphics.drawable.Drawable insetBg = this.activity.getUi().createInsetLayer(ripple, 36);
            chipBtn.setBackground(insetBg);

            chipBtn.setMinHeight(this.activity.getUi().dp(48));
            chipBtn.setPadding(this.activity.getUi().dp(14), 0, this.activity.getUi().dp(14), 0);
            chipBtn.setSelected(isSelected);
            chipBtn.setFocusable(true);
            chipBtn.setClickable(true);

            // Each listener holds its own dayOffset, so a tap reports which day that chip stands
            // for.
            chipBtn.setOnClickListener(new ChipClickListener(this, dayOffset));

            chips.addView(chipBtn);
        }
    }
}

/*
 * Builds and keeps current the detail screen for one person. createView lays out a map card with a
 * lock overlay, plus a scrolling sheet of empty sections. refresh looks the person up in
 * AppState.userState on each call. It then either draws the person's pin, today's track and the
 * camera on a map borrowed from CachedMapHolder.sharedMap, or shows the lock card with a reason.
 * Either way it ends in renderDetail, which rebuilds every section. The lifecycle methods share
 * the handler, refreshTask, visible and the activity's poll runnable to switch between 5000 ms and
 * 15000 ms polling. onDestroy sets released, which stops further refreshes, and either returns the
 * map to the shared slot or destroys it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;

/**
 * Detail screen for the person with personId. It renders from AppState and redraws only
 * when its render key changes.
 */
public final class PersonScreen extends BaseScreen {

    /**
     * Looked up again through currentPerson on every onShow and refresh, so each render reads
     * whatever Person AppState holds for this id at that moment.
     */
    public final String personId;

    /**
     * Passed to setPlaces on every map render; starts as the empty list.
     */
    public List mapPins = EmptyList.INSTANCE;
    /**
     * Set once the first camera move to the person has been queued; after that refresh only moves
     * the camera for live people. applyInsets clears it so the next render centers again with the
     * new top padding.
     */
    public boolean mapCentered;
    public boolean visible;
    /**
     * Set when refresh queues the 320 ms map retry; while it is set, refresh queues no second
     * retry.
     */
    public boolean retryPosted;
    /**
     * Last status bar inset given to applyInsets, reused as the camera's top padding when the map
     * first centers on the person.
     */
    public int topInset;
    /**
     * Render key of the last refresh that drew; setting it to null makes the next refresh draw
     * even if nothing changed.
     */
    public List lastState;
    /**
     * Set by onDestroy; refresh returns at once when it is true, so no view is touched and no map
     * is borrowed after teardown.
     */
    public boolean released;

    /**
     * Map borrowed from CachedMapHolder.sharedMap through attachMap; null until a refresh finds a
     * free map, and null again after onDestroy.
     */
    public PeopleMap mapController;
    /**
     * Today's figures for this person: track, trips, timeAt and distanceKm are read by refresh and
     * renderDetail. It is part of the render key, and while it is null the tiles show "-" and the
     * track and timeline are empty.
     */
    public Day dayStats;
    /**
     * Bound to the main looper so that tasks posted from here run on the thread that owns the
     * views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by onShow and onResume, removed by onPause and onHide, and dropped with every other
     * callback in onDestroy.
     */
    public final DispatchTask refreshTask = new DispatchTask(this, (byte) 9);

    public FrameLayout mapCard;
    public LinearLayout lockCard;
    public TextView lockTitle;
    public TextView lockText;
    public ScrollView scroll;
    public View topStrip;
    public FrameLayout backButton;
    public LinearLayout sheet;
    public TextView nameView;
    public TextView statusView;
    public LinearLayout chipsRow;
    public LinearLayout timeline;
    public LinearLayout actions;
    public LinearLayout between;
    public LinearLayout theirs;
    public LinearLayout tiles;
    public LinearLayout phoneSection;
    public LinearLayout ends;
    public LinearLayout ringerLayout;

    public PersonScreen(MainActivity activity, String id) {
        super(activity);
        this.personId = id;
    }

    /**
     * Collects the outgoing invites in AppState.mapState whose email equals the person's email,
     * ignoring letter case. It then builds a set from those entries and adds each match's
     * memberId. renderDetail only asks this set contains("share") and contains("see") to decide on
     * pending-request texts.
     */
    public static Set sharingFlagsFor(Person person) {
        String email = person.email;
        // A person with no email can match nothing, so the result is empty and no pending request
        // is ever reported for them.
        if (email.length() == 0) return java.util.Collections.EMPTY_SET;
        InvitesData invites = AppState.mapState;
        // A missing mapState, or one with a null outgoing list, reads as no invites at all, which
        // gives the empty set below.
        Iterable<?> safeList = invites != null ? invites.outgoing : null;
        if (safeList == null) safeList = EmptyList.INSTANCE;

        ArrayList filteredList = new ArrayList<>();
        for (Object o : safeList) {
            // Matching ignores letter case, so two addresses that differ only in capitals count as
            // the same person.
            if (((GroupMember2) o).email.equalsIgnoreCase(email)) {
                filteredList.add(o);
            }
        }

        // The list starts as a copy of the matched entries; the loop below then appends each
        // entry's memberId.
        ArrayList filteredIds = new ArrayList<>(CollectionUtils.copyList(filteredList));
        int size = filteredList.size();
        int index = 0;
        while (index < size) {
            Object o = filteredList.get(index);
            index++;
            filteredIds.add(((GroupMember2) o).memberId);
        }
        // Duplicate ids collapse here, so two invites with the same memberId give one flag.
        return CollectionUtils.toSet(filteredIds);
    }

    @Override
    public final View createView() {
        FrameLayout root = new FrameLayout(activity);
        int surface = Palette.surface;
        root.setBackgroundColor(surface);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setClipToPadding(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scroll = scrollView;

        LinearLayout content = activity.getUi().createVerticalLayout();
        scroll.addView(content);
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));

        FrameLayout map = new FrameLayout(activity);
        map.setBackgroundColor(Palette.mapBackground);
        mapCard = map;
        // The 300 dp height is only a starting value; applyInsets replaces it with a height that
        // takes in the status bar inset.
        content.addView(map, UiFactory.createParams(activity.getUi(), activity.getUi().dp(300), 0, 5));

        LinearLayout lock = activity.getUi().createVerticalLayout();
        lock.setGravity(Gravity.CENTER);
        lock.setPadding(activity.getUi().dp(32), activity.getUi().dp(64), activity.getUi().dp(32), activity.getUi().dp(44));
        lock.setBackgroundColor(Color.parseColor("#E9EDF2"));
        // Hidden until refresh finds that the person does not share with me or has no point;
        // refresh shows or hides it on every drawn render.
        lock.setVisibility(View.GONE);
        lockCard = lock;
        FrameLayout lockBadge = new FrameLayout(activity);
        lockBadge.setBackground(activity.getUi().createShape(-1, null, 2));
        lockBadge.addView(activity.getUi().createIcon(R.drawable.ic_lock, Palette.neutral, 24),
                new FrameLayout.LayoutParams(activity.getUi().dp(24), activity.getUi().dp(24), Gravity.CENTER));
        lock.addView(lockBadge, new LinearLayout.LayoutParams(activity.getUi().dp(52), activity.getUi().dp(52)));
        lockTitle = UiFactory.createText(activity.getUi(), "", 15.0f, Palette.titleText, true, false, 48);
        lockTitle.setGravity(Gravity.CENTER);
        lockText = activity.getUi().createBodyText("", 13.0f);
        lockText.setGravity(Gravity.CENTER);
        lockCard.addView(lockTitle, UiFactory.createParams(activity.getUi(), 0, 10, 3));
        lockCard.addView(lockText, UiFactory.createParams(activity.getUi(), 0, 4, 3));
        // The lock card fills the map card. attachMap later inserts the map view at index 0, so
        // the lock card always draws on top of the map.
        mapCard.addView(lockCard, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout panel = activity.getUi().createVerticalLayout();

        GradientDrawable backgroundDrawable = UiFactory.createRoundedShapeDefault(activity.getUi(),
                surface,
                28,
                null, 12);
        // Only the top corners are rounded
        backgroundDrawable.setCornerRadii(new float[]{activity.getUi().dpFloat(28.0f), activity.getUi().dpFloat(28.0f),
                activity.getUi().dpFloat(28.0f), activity.getUi().dpFloat(28.0f), 0.0f, 0.0f, 0.0f, 0.0f});
        panel.setBackground(backgroundDrawable);
        panel.setPadding(activity.getUi().dp(16), activity.getUi().dp(18), activity.getUi().dp(16), activity.getUi().dp(24));
        sheet = panel;
        // The -44 here matches the 44 dp bottom padding that attachMap and refresh give the map
        // camera and the 44 dp bottom padding of the lock card; change these together.
        content.addView(panel, UiFactory.createParams(activity.getUi(), 0, -44, 3));

        LinearLayout topBarRow = activity.getUi().createHorizontalLayout(12);

        LinearLayout nameColumn = activity.getUi().createVerticalLayout();
        nameView = activity.getUi().createTitle("", 24.0f);
        UiFactory.setSingleLine(nameView);
        statusView = UiFactory.createText(activity.getUi(), "", 14.0f, Palette.neutral, false, true, 24);
        UiFactory.setSingleLine(statusView);
        nameColumn.addView(nameView);
        topBarRow.addView(nameColumn, LayoutUtils.addViewWithParams(nameColumn, statusView, UiFactory.createParams(activity.getUi(), 0, 3, 3), activity));

        chipsRow = activity.getUi().createHorizontalLayout(6);
        topBarRow.addView(chipsRow, UiFactory.createMarginParams(activity.getUi(), 0, 3));
        sheet.addView(topBarRow, UiFactory.createParams(activity.getUi(), 0, 0, 7));

        actions = activity.getUi().createVerticalLayout();
        timeline = activity.getUi().createVerticalLayout();
        between = activity.getUi().createVerticalLayout();
        theirs = activity.getUi().createVerticalLayout();
        tiles = activity.getUi().createVerticalLayout();
        phoneSection = activity.getUi().createVerticalLayout();
        ends = activity.getUi().createVerticalLayout();
        // The order of this list is the top-to-bottom order of the sections. renderDetail only
        // clears and refills these containers and never re-adds them, so sections can only be
        // reordered here.
        for (LinearLayout section : (List<LinearLayout>) CollectionsKt.listOf(new LinearLayout[]{
                actions, timeline, between, theirs, tiles, phoneSection, ends})) {
            sheet.addView(section, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        }
        View strip = new View(activity);
        strip.setBackgroundColor(Palette.surface);
        strip.setAlpha(0.0f);
        topStrip = strip;
        // Starts fully transparent at 78 dp high; applyInsets recomputes its height with the
        // status bar inset.
        root.addView(strip, new FrameLayout.LayoutParams(-1, activity.getUi().dp(78), Gravity.TOP));

        scroll.setOnScrollChangeListener(new ScrollListener(this));

        FrameLayout badge = activity.getUi().createIconButton(R.drawable.ic_back,
                new ClickAction(this, (byte) 0), "Back");
        backButton = badge;
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48), Gravity.TOP | Gravity.START);
        badgeParams.leftMargin = activity.getUi().dp(16);
        badgeParams.topMargin = activity.getUi().dp(16);
        // Added last, so the back button draws above the strip and the scroll content.
        root.addView(badge, badgeParams);
        return root;
    }

    /**
     * Null while AppState.userState is not set.
     */
    public final Person currentPerson() {
        ExecutorService executor = AppState.executor;
        UserProfile state = AppState.userState;
        if (state != null) {
            return state.findPerson(personId);
        }
        return null;
    }

    @Override
    public final void onShow() {
        // onResume reposts the refresh only while this is true. onHide clears it.
        visible = true;
        // A missing token skips only the fetch; the polling switch and the first render below
        // still run.
        String myId = getToken();
        if (myId != null) {
            Person person = currentPerson();
            if (person != null && person.theyShare) {
                ExecutorService executor = AppState.executor;
                // Same submitTask pattern as sendInvite and setSharing: a background task, a
                // result object built around this screen, and an ApiResult with code -1 and an
                // empty JSON object.
                AppState.submitTask(new FetchTask(myId, this, (byte) 1), new ResultHandler(this, (byte) 2),
                        new ApiResult(-1, new JSONObject()));
            }
        }

        Person current = currentPerson();
        if (current != null && current.sharesWithMe) {
            // While this person shares with me, the activity polls every 5000 ms instead of the
            // 15000 ms that onHide restores. Removing first keeps a single pending poll, and
            // nothing is posted unless the activity is resumed.
            activity.fastPolling = true;
            Handler mainHandler = activity.mainHandler;
            DispatchTask pollRunnable = activity.pollRunnable;
            mainHandler.removeCallbacks(pollRunnable);
            if (activity.resumed) {
                mainHandler.postDelayed(pollRunnable, 5000L);
            }
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
        // The first render; refreshTask above only runs for a person who shares with me.
        refresh();
    }

    @Override
    public final void onResume() {
        PeopleMap map = mapController;
        // Restarts the borrowed map, if any, every time the screen resumes, even if no person is
        // shown.
        if (map != null) map.start();
        // The map resumes on every start, but the refresh is reposted only if onShow has run
        // since the last onHide.
        if (visible) {
            Person person = currentPerson();
            if (person != null && person.sharesWithMe) {
                handler.removeCallbacks(refreshTask);
                handler.post(refreshTask);
            }
        }
    }

    @Override
    public final void onPause() {
        PeopleMap map = mapController;
        // Stops the map while paused; onResume starts it again.
        if (map != null) map.stop();
        // visible is left set, so onResume can restart the refresh without a new onShow.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onHide() {
        visible = false;
        // Removing the poll runnable before reposting keeps one pending poll. It is reposted at
        // the slow 15000 ms rate only while the activity is resumed.
        activity.fastPolling = false;
        Handler mainHandler = activity.mainHandler;
        DispatchTask pollRunnable = activity.pollRunnable;
        mainHandler.removeCallbacks(pollRunnable);
        if (activity.resumed) {
            mainHandler.postDelayed(pollRunnable, 15000L);
        }
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onDestroy() {
        // Set first: refresh checks it at entry, so nothing after this point can redraw views or
        // borrow a map.
        released = true;
        // Drops every pending callback on this handler, including refreshTask and a queued map
        // retry, so none of them runs after onDestroy.
        handler.removeCallbacksAndMessages(null);
        PeopleMap map = mapController;
        if (map != null) {
            org.maplibre.android.maps.MapLibreMap mapLibreMap = map.map;
            // Undo the per-screen setup: clear the map padding and run ScreenRenderer with 0,
            // where attachMap used a 44 dp bottom padding.
            if (mapLibreMap != null) mapLibreMap.setPadding(0, 0);
            map.runWhenReady(new ScreenRenderer(map, 0));
            View view = map.mapView;
            ViewParent parent = view.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                // The map view is detached from this screen's map card so that a later screen can
                // add it to its own card through attachMap.
                parentGroup.removeView(view);
            }
            // Keep one cleared map around for the next screen, destroy any extra one
            if (CachedMapHolder.sharedMap == null) {
                // Each kind of content refresh drew is emptied in turn: animation, attribution,
                // icons, people, pins, track and places. The next screen to take the map therefore
                // starts blank.
                map.stop();
                ValueAnimator animator = map.animator;
                if (animator != null) {
                    animator.cancel();
                }
                map.attribution = null;
                map.iconMap = EmptyMap.INSTANCE;
                List emptyList = EmptyList.INSTANCE;
                map.people = emptyList;
                map.runWhenReady(new MapPlacesUpdater(map, emptyList, (byte) 0));
                int ringCol = Palette.ringColor;
                map.runWhenReady(new TrackTask(emptyList, map, ringCol, (byte) 0));
                map.setPlaces(emptyList);
                map.runWhenReady(new ActionCallback(null, map, (byte) 12));
                CachedMapHolder.sharedMap = map;
            } else {
                // A map already waits in the slot, so this one is destroyed rather than kept as a
                // second one.
                map.destroy();
            }
        }
        // Later onResume, onPause and refresh calls see no map.
        mapController = null;
    }

    @Override
    public final void applyInsets(int statusTop, int navBottom) {
        // Compared before topInset is overwritten; only a change of the top inset can trigger the
        // re-centering below.
        boolean update = statusTop != topInset;
        topInset = statusTop;

        ViewGroup.LayoutParams mapLayoutParams = mapCard.getLayoutParams();
        // Each size is rebuilt from the same base number createView used (300, 64, 16, 78, 24)
        // with the current inset, not from the current value. Repeated calls therefore replace the
        // size instead of adding the inset again.
        mapLayoutParams.height = LayoutUtils.lookupAndAdd(activity, 300, statusTop);
        mapCard.setLayoutParams(mapLayoutParams);

        lockCard.setPadding(activity.getUi().dp(32), LayoutUtils.lookupAndAdd(activity, 64, statusTop),
                activity.getUi().dp(32), activity.getUi().dp(44));

        ViewGroup.LayoutParams bbParams = backButton.getLayoutParams();
        ((FrameLayout.LayoutParams) bbParams).topMargin = LayoutUtils.lookupAndAdd(activity, 16, statusTop);
        backButton.requestLayout();

        ViewGroup.LayoutParams stripParams = topStrip.getLayoutParams();
        stripParams.height = LayoutUtils.lookupAndAdd(activity, 78, statusTop);
        topStrip.setLayoutParams(stripParams);

        // Only the bottom padding takes an inset (navBottom); the other three sides keep their
        // createView values.
        sheet.setPadding(activity.getUi().dp(16), activity.getUi().dp(18), activity.getUi().dp(16),
                LayoutUtils.lookupAndAdd(activity, 24, navBottom));

        // Example: the top inset goes from 24 to 48 after the map has centered. update is true, so
        // mapCentered and lastState are cleared. refresh then gets past the key check and queues a
        // new camera move with a top padding of 48.
        if (update && mapCentered) {
            mapCentered = false;
            lastState = null;
            refresh();
        }
    }

    @Override
    public final void refresh() {
        // After onDestroy nothing is drawn, even if a queued retry or task still calls in.
        if (released) return;
        Person person = currentPerson();
        // No person found: the last drawn content stays as it is and lastState is not changed.
        if (person == null) return;

        String personIdStr = person.id;
        String name = person.name;
        LocationInfo status = person.status;
        String label = status.text;
        String state = status.kind;

        // The key holds the person, today's stats, whether a map is attached, whether sharing is on,
        // and the sharing flags. Because map attachment is in the key, the refresh after a map
        // gets attached is not skipped even when the person is unchanged. Any other forced redraw
        // must clear lastState first, as applyInsets and showNotice do.
        List currentState = CollectionsKt.listOf(person, dayStats,
                mapController != null, activity.getPrefs().isSharing(), sharingFlagsFor(person));
        // Nothing shown on this screen changed since the last render
        if (currentState.equals(lastState)) return;
        lastState = currentState;

        int markerColor = Palette.defaultColor;
        // Per-person color taken from the id; it is used for the pin container and for today's
        // track line.
        int activeContainerColor = Palette.colorFor(personIdStr);

        nameView.setText(name);

        String statusText;
        if (state.equals("stale")) {
            // Only stale statuses lose a trailing battery note, and only at the very end of the
            // label. For example, "Seen 2 h ago at 40% battery" becomes "Seen 2 h ago"; other
            // states show the label unchanged.
            statusText = Pattern.compile(" at \\d+% battery$").matcher(label).replaceAll("");
        } else {
            statusText = label;
        }
        // Live people get a suffix, so "At home" becomes "At home  -  Live".
        statusView.setText(person.isLive() ? statusText + "  -  Live" : statusText);
        // Green for at_place, the moving color for in_transit, and neutral for every other state,
        // including stale and paused.
        statusView.setTextColor(state.equals("at_place") ? Palette.positive :
                state.equals("in_transit") ? Palette.moving : Palette.neutral);

        GeoPoint point = status.point;
        // The map branch needs both sharing and a known point; if either is missing, the lock card
        // branch below runs.
        if (person.sharesWithMe && point != null) {
            double lng = point.lng;
            double lat = point.lat;

            lockCard.setVisibility(View.GONE);

            PeopleMap peopleMap;
            if (!released) {
                peopleMap = mapController;
                if (peopleMap == null) {
                    if (CachedMapHolder.sharedMap == null) {
                        // The map view is not free yet, try again shortly
                        if (!retryPosted) {
                            retryPosted = true;
                            // While no map is free, renderDetail below still runs, so the sheet
                            // stays current and only the map content waits for the retry.
                            DispatchRunnable retry = new DispatchRunnable(this, (byte) 13);
                            handler.postDelayed(retry, 320L);
                        }
                        peopleMap = null;
                    } else {
                        UiFactory ui = activity.getUi();
                        PeopleMap cached = CachedMapHolder.sharedMap;
                        PeopleMap reused = cached == null ? new PeopleMap(activity, ui) : cached;
                        // Emptying the slot gives the map to this screen alone. onDestroy later
                        // either puts it back or destroys it.
                        CachedMapHolder.sharedMap = null;
                        // attachMap sets mapController, which is read back on the next line.
                        attachMap(reused);
                        peopleMap = mapController;
                    }
                }
            } else {
                peopleMap = null;
            }

            // Without a map, only the sheet is drawn and the pin, track and camera steps are
            // skipped.
            if (peopleMap == null) {
                renderDetail(person);
                return;
            }

            String photoUrl = person.photoUrl;
            // The photo comes from BitmapCache. If it is not cached yet, the pin is drawn with a
            // null bitmap and a load is started, with a result handler built around this screen.
            Bitmap bitmap = photoUrl != null ? (Bitmap) BitmapCache.cache.get(photoUrl) : null;
            if (photoUrl != null && bitmap == null) {
                BitmapCache.load(photoUrl, getToken(), new ResultHandler(this, (byte) 0));
            }

            int currentStatusColor = Palette.colorForStatus(state);
            boolean isStale = state.equals("stale");
            PhoneState phone = person.phone;
            // One pin for this person, built from the id, name, person color, status color, stale
            // flag, point, photo, battery, charging flag, a flag set for at_place or in_transit,
            // and speed.
            MapPin mapPin = new MapPin(personIdStr, name, activeContainerColor, currentStatusColor, isStale,
                    point.lat, point.lng, bitmap, person.photoUrl, status.battery,
                    phone != null && phone.charging,
                    state.equals("at_place") || state.equals("in_transit"),
                    status.speedKmh, null, null, null, null, 122880);
            List singletonList = RuntimeChecks.singletonList(mapPin);
            // A single-element list, so the map shows this person's pin alone.
            peopleMap.runWhenReady(new MapPlacesUpdater(peopleMap, singletonList, (byte) 0));

            Day day = dayStats;
            Object tripTrack = day != null ? day.track : null;
            // No day stats, or a day with no track, draws an empty track rather than leaving the
            // previous one.
            if (tripTrack == null) tripTrack = EmptyList.INSTANCE;

            peopleMap.runWhenReady(new TrackTask(tripTrack, peopleMap, activeContainerColor, (byte) 0));
            peopleMap.setPlaces(mapPins);

            // First render with a map: zoom 15 on the point, padded by topInset at the top and 44
            // dp at the bottom.
            if (!mapCentered) {
                mapCentered = true;
                List targetList = RuntimeChecks.singletonList(new LatLng(lat, lng));
                int topPad = topInset;
                int bottomPad = activity.getUi().dp(44);
                peopleMap.runWhenReady(new MapCameraAction(targetList, peopleMap, topPad, bottomPad, 15.0, false));
            } else if (person.isLive()) {
                org.maplibre.android.maps.MapLibreMap map = peopleMap.map;
                if (map != null) {
                    LatLng latLng = new LatLng(lat, lng);
                    map.animateCamera(new CameraTarget(latLng, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, null), 800);
                }
            }
        } else {
            // Shown whenever the person does not share with me or has no point yet; the texts
            // below explain which.
            lockCard.setVisibility(View.VISIBLE);

            // Splits the trimmed name on runs of whitespace and takes the first piece. For example
            // "  Ana Maria Lopez " gives "Ana". A name with no whitespace is kept whole.
            String trimmed = StringSearch.trim(name).toString();
            Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
            List parts;
            if (!matcher.find()) {
                parts = RuntimeChecks.singletonList(trimmed);
            } else {
                ArrayList pieces = new ArrayList<>(10);
                int start = 0;
                do {
                    start = LayoutUtils.addSplitSegment(matcher, trimmed, start, pieces);
                } while (matcher.find());
                LayoutUtils.addSubstringFrom(start, trimmed, pieces);
                parts = pieces;
            }
            String firstName = (String) CollectionUtils.firstOrNull(parts);
            if (firstName == null) firstName = "";
            // An empty or blank name gives an empty first piece, so the texts fall back to the
            // full name as given.
            if (firstName.length() == 0) firstName = name;

            String safeFirstName = firstName;
            // Checked in order, and the first match wins: not sharing at all, hidden by me
            // (viewing_paused), paused by them (their status label is the title), and otherwise no
            // location received yet.
            if (!person.theyShare) {
                TextView textView = lockTitle;
                textView.setText(safeFirstName + "'s location is private");
                TextView textView2 = lockText;
                textView2.setText("You will see " + safeFirstName + " here once " + safeFirstName + " accepts a request.");
            } else if (state.equals("viewing_paused")) {
                TextView textView = lockTitle;
                textView.setText("You hid " + safeFirstName + " for now");
                TextView textView2 = lockText;
                textView2.setText(safeFirstName + " is not told. Show them again from Between you.");
            } else {
                if (state.equals("paused")) {
                    TextView textView = lockTitle;
                    textView.setText(label);
                    TextView textView2 = lockText;
                    textView2.setText("Their location shows again when " + safeFirstName + " resumes.");
                } else {
                    TextView textView = lockTitle;
                    textView.setText("No location yet");
                    TextView textView2 = lockText;
                    textView2.setText(safeFirstName + "'s phone has not sent a location yet.");
                }
            }
        }
        // Runs after both the lock branch and the drawn-map branch, so the sheet is rebuilt on
        // every render that gets past the key check.
        renderDetail(person);
    }

    /**
     * Adds the map view at index 0, beneath the lock card, sets a 44 dp bottom padding once the
     * map is ready, starts it, and only then stores it as mapController, which refresh reads right
     * after.
     */
    public final void attachMap(PeopleMap map) {
        mapCard.addView(map.mapView, 0, new FrameLayout.LayoutParams(-1, -1));
        int bottomPad = activity.getUi().dp(44);
        map.runWhenReady(new ScreenRenderer(map, bottomPad));
        map.start();
        mapController = map;
    }

    public final void renderDetail(Person person) {
        // Every section is cleared before it is rebuilt, so repeated renders never pile up views.
        // Chips appear only for people who share with me.
        chipsRow.removeAllViews();
        boolean sharesWithMe = person.sharesWithMe;
        boolean isLinked = person.direct;
        String email = person.email;
        boolean theyShare = person.theyShare;
        LocationInfo status = person.status;
        Number battery = status.battery;
        String name = person.name;
        PhoneState phone = person.phone;
        if (sharesWithMe) {
            if (phone != null && phone.charging) {
                chipsRow.addView(makeChip("Charging", Palette.chargingBg, Palette.positive, null, true));
            }
            if (battery != null) {
                // Below 20 the chip uses warning colors; for example 19 shows a warning chip and
                // 20 shows the outlined neutral one.
                int level = battery.intValue();
                chipsRow.addView(level < 20 ? makeChip(level + "%", Palette.warningBg, Palette.warningText, null, false)
                        : makeChip(level + "%", Palette.panel, Palette.titleText, Integer.valueOf(Palette.OUTLINE), false));
            }
        }

        actions.removeAllViews();
        List<ActionItem> actionItems = new ArrayList<>();

        // Up to three actions: ring, only when sharing with me and volume control is allowed;
        // Places, when they share; Past days, only when both hold.
        if (sharesWithMe && phone != null && phone.volumeControl) {
            actionItems.add(new ActionItem(R.drawable.ic_volume, new ClickAction(this, (byte) 2), "Ring phone"));
        }
        if (theyShare) {
            actionItems.add(new ActionItem(R.drawable.ic_home, new DetailAction(this, person, (byte) 1), "Places"));
        }
        if (theyShare && sharesWithMe) {
            actionItems.add(new ActionItem(R.drawable.ic_calendar, new DetailAction(this, person, (byte) 2), "Past days"));
        }

        // With no actions, the whole container is hidden instead of showing an empty bar.
        if (actionItems.isEmpty()) {
            actions.setVisibility(View.GONE);
        } else {
            actions.setVisibility(View.VISIBLE);
            LinearLayout row = activity.getUi().createHorizontalLayout(0);
            row.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(),
                    Palette.panel, 20, Palette.border, 8));
            row.setClipToOutline(true);

            int i = 0;
            for (ActionItem item : actionItems) {
                // A 1 dp divider goes before every cell except the first, so three actions give
                // cell, divider, cell, divider, cell.
                if (i > 0) {
                    View divider = new View(activity);
                    divider.setBackgroundColor(Palette.divider);
                    row.addView(divider, new LinearLayout.LayoutParams(activity.getUi().dp(1), -1));
                }

                LinearLayout cell = activity.getUi().createVerticalLayout();
                cell.setGravity(Gravity.CENTER);
                cell.setBackground(activity.getUi().createRippleDrawable(null, 0, false));
                cell.setContentDescription(item.label);
                cell.setClickable(true);
                cell.setFocusable(true);
                cell.setOnClickListener(new ClickHandler(item, (byte) 7));

                cell.addView(activity.getUi().createIcon(item.icon, Palette.moving, 22));

                TextView label = UiFactory.createText(activity.getUi(), item.label, 13.0f,
                        Palette.bodyText, false, true, 24);
                LinearLayout.LayoutParams labelParams = UiFactory.createParams(activity.getUi(), 0, 6, 3);
                labelParams.width = -2;
                cell.addView(label, labelParams);

                // Zero width with weight 1 gives every cell an equal share of the row.
                row.addView(cell, new LinearLayout.LayoutParams(0, -1, 1.0f));
                i++;
            }
            actions.addView(row, UiFactory.createParams(activity.getUi(), activity.getUi().dp(72), 0, 5));
        }

        timeline.removeAllViews();
        Day todayDay = dayStats;
        List todayTrips = todayDay != null ? todayDay.trips : null;
        if (todayTrips == null) todayTrips = EmptyList.INSTANCE;

        // Today's timeline appears only when the person shares with me and there is at least one
        // trip; otherwise the section is hidden.
        if (sharesWithMe && !todayTrips.isEmpty()) {
            timeline.setVisibility(View.VISIBLE);
            timeline.addView(activity.getUi().createSectionLabel("Today"));
            int timelineStyle = TimelineViews.DIVIDER_COLOR;
            timeline.addView(TimelineViews.buildTripTimeline(4, todayTrips, activity.getUi(), true),
                    UiFactory.createParams(activity.getUi(), 0, 14, 3));
        } else {
            timeline.setVisibility(View.GONE);
        }

        between.removeAllViews();
        boolean betweenPaused = person.viewingPaused;
        boolean iShareLinked = person.iShareLinked;
        // Same first-name split as in refresh; the same steps repeat for the later sections.
        String trimmedName = StringSearch.trim(name).toString();
        Matcher nameMatcher = LayoutUtils.compileMatcher("\\s+", trimmedName, trimmedName);
        List nameParts;
        if (!nameMatcher.find()) {
            nameParts = RuntimeChecks.singletonList(trimmedName);
        } else {
            ArrayList pieces = new ArrayList<>(10);
            int start = 0;
            do {
                start = LayoutUtils.addSplitSegment(nameMatcher, trimmedName, start, pieces);
            } while (nameMatcher.find());
            LayoutUtils.addSubstringFrom(start, trimmedName, pieces);
            nameParts = pieces;
        }
        String firstName = (String) CollectionUtils.firstOrNull(nameParts);
        if (firstName == null) firstName = "";
        if (firstName.length() == 0) firstName = name;

        Set sentFlags = sharingFlagsFor(person);
        between.addView(activity.getUi().createSectionLabel("Between you"));
        LinearLayout card = activity.getUi().createDividedCard();

        // Only the first matching condition applies, so order matters. A pending "share" invite
        // shows "Waiting" even when the email is empty. An unlinked person with no email shows a
        // plain "Off". Global sharing being off is checked only for linked, unpaused people.
        SharingToggleState tr1;
        if (!iShareLinked && sentFlags.contains("share")) {
            tr1 = new SharingToggleState(LayoutUtils.concatThree("Waiting for ", firstName, " to accept"), Palette.neutral, false, false, false);
        } else if (!iShareLinked && email.length() == 0) {
            tr1 = new SharingToggleState("Off", Palette.neutral, false, false, false);
        } else if (!iShareLinked) {
            tr1 = new SharingToggleState(LayoutUtils.concatThree("Off. Turning on shows you to ", firstName, " straight away"), Palette.neutral, false, true, false);
        } else if (person.pausedForThem) {
            tr1 = new SharingToggleState(LayoutUtils.concatThree("Paused. ", firstName, " sees \"Paused\". Turn back on any time"), Palette.neutral, false, true, false);
        } else if (!activity.getPrefs().isSharing()) {
            tr1 = new SharingToggleState("Your sharing is off. Tap to turn it on", Palette.neutral, false, false, true);
        } else if (person.iShare) {
            tr1 = new SharingToggleState(firstName + " sees where you are", Palette.positive, true, true, false);
        } else {
            tr1 = new SharingToggleState("Paused through your group", Palette.neutral, false, false, false);
        }

        String tr1Title = firstName + " sees you";
        // The tap action is passed only for a clickable state; toggleRow then makes the row
        // tappable even though the switch itself is disabled.
        ClickAction clickAction1 = tr1.clickable ? new ClickAction(this, (byte) 1) : null;
        ShareToggleAction chk1 = new ShareToggleAction(person, this);
        LinearLayout row1 = toggleRow(tr1Title, tr1.text, tr1.color, tr1.checked, tr1.enabled, clickAction1, chk1);
        card.addView(row1);

        // The map-visibility row exists only when they share; it is checked unless viewing is
        // paused.
        if (theyShare) {
            String viewText = betweenPaused ? LayoutUtils.concatThree("Hidden for now. ", firstName, " is not told") : "Shown, with alerts";
            LinearLayout row2 = toggleRow(LayoutUtils.concatThree("Show ", firstName, " on my map"),
                    viewText, betweenPaused ? Palette.neutral : Palette.positive, !betweenPaused, true, null, new ShareToggleAction(this, person));
            card.addView(row2);
        }
        between.addView(card, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        theirs.removeAllViews();
        String trimmedTheirs = StringSearch.trim(name).toString();
        Matcher theirMatcher = LayoutUtils.compileMatcher("\\s+", trimmedTheirs, trimmedTheirs);
        List theirFirstParts;
        if (!theirMatcher.find()) {
            theirFirstParts = RuntimeChecks.singletonList(trimmedTheirs);
        } else {
            ArrayList pieces = new ArrayList<>(10);
            int start = 0;
            do {
                start = LayoutUtils.addSplitSegment(theirMatcher, trimmedTheirs, start, pieces);
            } while (theirMatcher.find());
            LayoutUtils.addSubstringFrom(start, trimmedTheirs, pieces);
            theirFirstParts = pieces;
        }
        String theirFirstName = (String) CollectionUtils.firstOrNull(theirFirstParts);
        if (theirFirstName == null) theirFirstName = "";
        if (theirFirstName.length() == 0) theirFirstName = name;

        Set theirsSentFlags = sharingFlagsFor(person);
        theirs.addView(activity.getUi().createSectionLabel("Their sharing"));

        ChoiceItem st1;
        // Order matters: a pending "see" request takes priority over a plain "No". For sharing
        // people, a paused status shows who paused; anything else reads "Yes".
        if (!theyShare && theirsSentFlags.contains("see")) {
            st1 = new ChoiceItem("Request sent. Waiting for " + theirFirstName, Palette.neutral);
        } else if (!theyShare) {
            st1 = new ChoiceItem("No", Palette.neutral);
        } else if (status.kind.equals("paused")) {
            st1 = new ChoiceItem("Paused by " + theirFirstName, Palette.neutral);
        } else {
            st1 = new ChoiceItem("Yes", Palette.positive);
        }

        TextView askButton = null;
        // The ask button needs all three: they do not share, no "see" request is already pending,
        // and there is an email to send it to.
        if (!theyShare && !theirsSentFlags.contains("see") && email.length() > 0) {
            askButton = UiFactory.createButton(activity.getUi(),
                    "Ask to see " + theirFirstName, ColorRole.BLUE, null,
                    new DetailAction(this, person, (byte) 0), 4);
        }

        LinearLayout card2 = activity.getUi().createDividedCard();
        LinearLayout theirRow = settingRow(theirFirstName + " shares with you", (String) st1.first,
                ((Number) st1.second).intValue(), askButton);
        card2.addView(theirRow);
        theirs.addView(card2, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        // The explanation under the row appears only together with the ask button.
        if (askButton != null) {
            String captionText = theirFirstName + " gets the request in the app and decides. Nothing is shared until " + theirFirstName + " says yes.";
            theirs.addView(UiFactory.createIconRowDefault(activity.getUi(), captionText, 0, 0, 14),
                    UiFactory.createParams(activity.getUi(), 0, 10, 3));
        }

        tiles.removeAllViews();
        if (!sharesWithMe) {
            tiles.setVisibility(View.GONE);
        } else {
            tiles.setVisibility(View.VISIBLE);
            Day day = dayStats;
            // The first timeAt entry gives the top place; its second value is formatted as minutes
            // and its first value names the place.
            ChoiceItem topPlace = day != null ? (ChoiceItem) CollectionUtils.firstOrNull(day.timeAt) : null;

            LinearLayout row = activity.getUi().createHorizontalLayout(8);

            String timeAtVenueValue = topPlace != null ? ApiClient.formatMinutes(((Number) topPlace.second).intValue()) : "-";
            String caption = topPlace != null ? "at " + topPlace.first : "at places today";
            row.addView(tile(timeAtVenueValue, caption), UiFactory.createWeightedParams(activity.getUi()));

            String distValue = day != null ? day.distanceKm + " km" : "-";
            row.addView(tile(distValue, "travelled today"), UiFactory.createWeightedParams(activity.getUi()));

            // Battery shows "-" when unknown, and the caption reads "charging" while the phone
            // reports charging.
            String batValue = battery != null ? battery.intValue() + "%" : "-";
            String batCaption = (phone != null && phone.charging) ? "charging" : "battery";
            row.addView(tile(batValue, batCaption), UiFactory.createWeightedParams(activity.getUi()));

            tiles.addView(activity.getUi().createSectionLabel("At a glance"));
            tiles.addView(row, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        }

        phoneSection.removeAllViews();
        // Hidden when no phone state is known or when the person does not share with me.
        if (phone == null || !sharesWithMe) {
            phoneSection.setVisibility(View.GONE);
        } else {
            boolean ringerAllowed = phone.volumeControl;
            String ringerMode = phone.ringer;
            phoneSection.setVisibility(View.VISIBLE);
            phoneSection.addView(activity.getUi().createSectionLabel("Phone"));

            LinearLayout card3 = activity.getUi().createDividedCard();
            // Reset on every render and set again below only when ringer changes are allowed, so
            // it is null whenever they are not.
            ringerLayout = null;
            boolean locationOn = phone.locationOn;
            card3.addView(phoneRow("Location", locationOn ? "On" : "Off", locationOn ? null : Severity.BAD));

            ChoiceItem soundItem;
            // Do not disturb wins over the ringer mode, and silent wins over vibrate; only a
            // normal ringer shows its volume, with no warning chip.
            if (phone.dnd) {
                soundItem = new ChoiceItem("Do not disturb", Severity.WARN);
            } else if (ringerMode.equals("silent")) {
                soundItem = new ChoiceItem("On silent", Severity.WARN);
            } else if (ringerMode.equals("vibrate")) {
                soundItem = new ChoiceItem("On vibrate", Severity.WARN);
            } else {
                soundItem = new ChoiceItem(LayoutUtils.concatIntMiddle(phone.ringerVolume, "Ringer ", "%"), null);
            }

            card3.addView(phoneRow("Sound", (String) soundItem.first, (Severity) soundItem.second));
            if (phone.powerSave) {
                card3.addView(phoneRow("Battery saver", "On", Severity.WARN));
            }

            LinearLayout ringerBox = activity.getUi().createVerticalLayout();
            ringerBox.setPadding(activity.getUi().dp(16), activity.getUi().dp(12),
                    activity.getUi().dp(16), activity.getUi().dp(16));
            if (ringerAllowed) {
                ringerLayout = ringerBox;
            }

            LinearLayout headerRow = activity.getUi().createHorizontalLayout(12);
            headerRow.addView(UiFactory.createText(activity.getUi(), "Ringer volume", 15.0f,
                    Palette.bodyText, false, false, 40),
                    UiFactory.createWeightedParams(activity.getUi()));
            headerRow.addView(activity.getUi().createBodyText("Updated " + ApiClient.formatTimeSince(phone.at), 12.0f));
            ringerBox.addView(headerRow);

            String trimmedPhone = StringSearch.trim(name).toString();
            Matcher phoneMatcher = LayoutUtils.compileMatcher("\\s+", trimmedPhone, trimmedPhone);
            List firstParts;
            if (!phoneMatcher.find()) {
                firstParts = RuntimeChecks.singletonList(trimmedPhone);
            } else {
                ArrayList pieces = new ArrayList<>(10);
                int start = 0;
                do {
                    start = LayoutUtils.addSplitSegment(phoneMatcher, trimmedPhone, start, pieces);
                } while (phoneMatcher.find());
                LayoutUtils.addSubstringFrom(start, trimmedPhone, pieces);
                firstParts = pieces;
            }
            String firstNameSafe = (String) CollectionUtils.firstOrNull(firstParts);
            if (firstNameSafe == null) firstNameSafe = "";
            if (firstNameSafe.length() == 0) firstNameSafe = name;

            if (ringerAllowed) {
                LinearLayout btnRow = activity.getUi().createHorizontalLayout(8);
                // Four fixed levels, each button weighted equally across the row, each built with
                // this person and its level.
                for (Number number : (List<Number>) CollectionsKt.listOf(new Integer[]{25, 50, 75, 100})) {
                    int p = number.intValue();
                    TextView textView = UiFactory.createPrimaryButton(activity.getUi(), p + "%",
                            Palette.panel, Palette.bodyText, Palette.buttonTint,
                            ButtonSize.MEDIUM, null,
                            new RingerLevelClick(this, person, p, (byte) 1), 32);
                    btnRow.addView(textView, UiFactory.createWeightedParams(activity.getUi()));
                }
                ringerBox.addView(btnRow, UiFactory.createParams(activity.getUi(), 0, 10, 3));

                ringerBox.addView(activity.getUi().createBodyText("Choosing a level also takes the phone " +
                        "off silent, so calls ring. " + firstNameSafe + " sees a note " +
                        "that you did it.", 12.0f), UiFactory.createParams(activity.getUi(), 0, 10, 3));
            } else {
                ringerBox.addView(activity.getUi().createBodyText(firstNameSafe + " has not allowed you to change " +
                        "their ringer. They can turn it on for you in their Sharing " +
                        "settings.", 12.0f), UiFactory.createParams(activity.getUi(), 0, 6, 3));
            }
            card3.addView(ringerBox);

            phoneSection.addView(card3, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        }

        ends.removeAllViews();
        boolean isLinkedSend = person.directFromMe;
        // This is the last section, so the early return only skips the end-connection rows.
        if (!isLinked && !isLinkedSend) {
            ends.setVisibility(View.GONE);
            return;
        }
        ends.setVisibility(View.VISIBLE);
        String trimmedEnd = StringSearch.trim(name).toString();
        Matcher endMatcher = LayoutUtils.compileMatcher("\\s+", trimmedEnd, trimmedEnd);
        List endParts;
        if (!endMatcher.find()) {
            endParts = RuntimeChecks.singletonList(trimmedEnd);
        } else {
            ArrayList pieces = new ArrayList<>(10);
            int start = 0;
            do {
                start = LayoutUtils.addSplitSegment(endMatcher, trimmedEnd, start, pieces);
            } while (endMatcher.find());
            LayoutUtils.addSubstringFrom(start, trimmedEnd, pieces);
            endParts = pieces;
        }
        String endFirstName = (String) CollectionUtils.firstOrNull(endParts);
        if (endFirstName == null) endFirstName = "";
        if (endFirstName.length() == 0) endFirstName = name;

        // With groups, the texts say the person stays visible through a group. Without them, they
        // say that a new request is needed.
        boolean groupsEmpty = person.groupIds.isEmpty();
        boolean hasGroups = !groupsEmpty;

        ends.addView(activity.getUi().createSectionLabel("End connection"));
        LinearLayout card4 = activity.getUi().createDividedCard();
        ColorRole role = ColorRole.DANGER;
        // Each direction gets its own row, so both rows appear when both direct flags are set. The
        // rows differ in their texts and in StopClick's last argument (0 here, 1 below), and each
        // Stop goes through ConfirmClick.
        if (isLinked) {
            String title = "Stop seeing " + endFirstName;
            String detail = !groupsEmpty
                    ? "Ends " + endFirstName + "'s own share with you. You still see " + endFirstName + " through your group."
                    : LayoutUtils.appendTwo(StringHelper.newBuilder("Removes ", endFirstName, " from your list. Seeing ", endFirstName,
                    " again needs a new request. To just hide "), endFirstName, ", use the map switch above.");
            StopClick chk = new StopClick(this, endFirstName, hasGroups, person, (byte) 0);
            card4.addView(settingRow(title, detail, Palette.neutral,
                    activity.getUi().createButton("Stop", role, title, new ConfirmClick(chk, (byte) 1))));
        }
        if (isLinkedSend) {
            String title = "Stop sharing with " + endFirstName;
            String prefix;
            String suffix;
            if (!groupsEmpty) {
                prefix = "Ends your own share. ";
                suffix = " still sees you through your group.";
            } else {
                prefix = "Removes you from ";
                suffix = "'s list. Sharing again needs a new request. For a break, use the switch above.";
            }
            String detail = LayoutUtils.concatThree(prefix, endFirstName, suffix);
            StopClick chk = new StopClick(this, endFirstName, hasGroups, person, (byte) 1);
            card4.addView(settingRow(title, detail, Palette.neutral,
                    activity.getUi().createButton("Stop", role, title, new ConfirmClick(chk, (byte) 1))));
        }
        ends.addView(card4, UiFactory.createParams(activity.getUi(), 0, 14, 3));
    }

    public final void showNotice(String msg) {
        // Shows the message, then clears the render key so the following refresh redraws even if
        // the person is unchanged.
        int defDuration = MainActivity.INITIAL_STATE;
        activity.showSnack(msg, false);
        lastState = null;
        refresh();
    }

    /**
     * WARN and BAD values are shown as colored chips; a null severity shows plain body text.
     */
    public final LinearLayout phoneRow(String label, String value, Severity severity) {
        LinearLayout row = activity.getUi().createHorizontalLayout(12);
        row.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(16), activity.getUi().dp(12));
        row.addView(UiFactory.createText(activity.getUi(), label, 15.0f, Palette.bodyText, false, false, 40),
                UiFactory.createWeightedParams(activity.getUi()));

        View valueView;
        if (severity == Severity.WARN) {
            valueView = activity.getUi().createChip(value, Palette.warningBg, Palette.warningText, null);
        } else if (severity == Severity.BAD) {
            valueView = activity.getUi().createChip(value, Palette.ERROR_BG, Palette.ERROR_TEXT, null);
        } else {
            valueView = activity.getUi().createBodyText(value, 13.0f);
        }
        row.addView(valueView);
        return row;
    }

    /**
     * Without a token, nothing happens and no message is shown. Without an email, the person gets
     * a notice instead of a request, which also redraws the screen through showNotice.
     */
    public final void sendInvite(Person person, String type) {
        String myId = getToken();
        if (myId == null) return;
        if (person.email.length() == 0) {
            showNotice("There is no email address to send this to.");
            return;
        }
        ExecutorService executor = AppState.executor;
        AppState.submitTask(new ActionTask(myId, person, type, (byte) 10), new InviteResult((byte) 5, this, person, type),
                new ApiResult(-1, new JSONObject()));
    }

    /**
     * A title and detail column with an optional trailing view; toggleRow passes the switch, and
     * the other callers pass a button or null.
     */
    public final LinearLayout settingRow(String title, String detail, int detailColor, TextView trailing) {
        LinearLayout row = activity.getUi().createHorizontalLayout(12);
        row.setPadding(activity.getUi().dp(16), activity.getUi().dp(14), activity.getUi().dp(16), activity.getUi().dp(14));

        LinearLayout textColumn = activity.getUi().createVerticalLayout();
        textColumn.addView(UiFactory.createText(activity.getUi(), title, 15.0f, Palette.bodyText, false, true, 24));

        TextView detailTextView = UiFactory.createText(activity.getUi(), detail, 13.0f, detailColor, false, true, 24);
        LinearLayout.LayoutParams detailParams = UiFactory.createParams(activity.getUi(), 0, 2, 3);
        row.addView(textColumn, LayoutUtils.addViewWithParams(textColumn, detailTextView, detailParams, activity));

        if (trailing != null) {
            row.addView(trailing);
        }
        return row;
    }

    /**
     * Chips in the header are 12 sp text with the bold or semibold font chosen by bold; colors and
     * the optional icon tint pass through to createChip.
     */
    public final TextView makeChip(String text, int bgColor, int textColor, Integer iconTint, boolean bold) {
        TextView chip = activity.getUi().createChip(text, bgColor, textColor, iconTint);
        chip.setTextSize(12.0f);
        chip.setTypeface(bold ? FontLoader.load(activity, R.font.inter_bold) : FontLoader.load(activity, R.font.inter_semibold));
        chip.setPadding(activity.getUi().dp(9), activity.getUi().dp(4), activity.getUi().dp(9), activity.getUi().dp(4));
        return chip;
    }

    /**
     * Sends the on/off change for this person in the background; without a token, nothing is sent.
     */
    public final void setSharing(Person p, boolean on) {
        String myId = getToken();
        if (myId == null) return;
        ExecutorService executor = AppState.executor;
        AppState.submitTask(new SharingTask(on, myId, p), new SharingResult(this, p, on),
                new ApiResult(-1, new JSONObject()));
    }

    /**
     * The switch is built checked or unchecked and enabled or not; the row around it comes from
     * settingRow.
     */
    public final LinearLayout toggleRow(String title, String detail, int detailColor, boolean checked, boolean enabled,
                                        ClickAction onText, Callback callback) {
        ToggleSwitch checkbox = activity.getUi().createCheckbox(checked, title, callback);
        checkbox.setEnabled(enabled);
        LinearLayout row = settingRow(title, detail, detailColor, checkbox);

        // A row becomes tappable when the switch is enabled or a text action is given. A disabled
        // row gets the title and detail as its content description, since its switch cannot be
        // used.
        if (enabled || onText != null) {
            row.setBackground(activity.getUi().createRippleDrawable(null, 0, false));
            row.setClickable(true);
            row.setFocusable(true);
            row.setOnClickListener(new RowClick(enabled, checkbox, onText));
            if (!enabled) {
                row.setContentDescription(title + ". " + detail);
            }
        }
        return row;
    }

    /**
     * A card with a 17 sp value over a 12 sp caption, each kept to one line; renderDetail puts
     * three of them in a row with equal weights.
     */
    public final LinearLayout tile(String value, String label) {
        LinearLayout card = UiFactory.createCard(activity.getUi(), 16, 12, 1);

        TextView valueView = UiFactory.createText(activity.getUi(), value, 17.0f, Palette.bodyText, true, false, 48);
        UiFactory.setSingleLine(valueView);
        card.addView(valueView);

        TextView labelView = activity.getUi().createBodyText(label, 12.0f);
        UiFactory.setSingleLine(labelView);
        card.addView(labelView, UiFactory.createParams(activity.getUi(), 0, 2, 3));
        return card;
    }
}

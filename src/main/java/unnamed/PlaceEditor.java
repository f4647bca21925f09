/*
 * Builds the screen for adding, editing or viewing a saved place: a full-screen map with a fixed
 * pin overlay, a top row with a back button and hint, and a bottom card with the name, radius,
 * audience and coordinate inputs plus a footer of actions. The constructor fixes the place, the
 * read-only flag, the starting radius and the first camera target. createView borrows a shared map
 * from CachedMapHolder, and onDestroy returns it there if that slot is empty. updateLayout keeps
 * the pin, the locate button and the map padding aligned with the card's height, and centres the
 * camera once. updateTexts keeps the heading, hint, pin icon and save label in step with the typed
 * name.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.android.geometry.LatLng;

public final class PlaceEditor extends BaseScreen {
    public final String              creatorId;
    public final String              creatorName;
    public final Place               place;
    public final boolean             readOnly;
    public final LatLng              initialLatLng;
    /**
     * Created once per editor, so the instance that updateLayout adds to the camera-move listeners
     * is the same one that onDestroy looks up and removes.
     */
    public final PlaceCameraListener cameraListener = new PlaceCameraListener(this);

    public FrameLayout      root;
    public PeopleMap        map;
    public FrameLayout      pinLayer;
    public ImageView        pinIcon;
    public FrameLayout      locateButton;

    public LinearLayout     topRow;
    public TextView         hint;
    public LinearLayout     card;
    public MaxHeightScrollView scroller;
    public LinearLayout     footer;
    public TextView         save;
    public TextView         message;
    public TextView         heading;
    public EditText         name;
    public LinearLayout     coordinatesRow;
    /**
     * Pixel-independent radius in metres; the chips in populateRadii compare against it, so a
     * stored value outside 80/120/200/400 shows no chip as selected.
     */
    public int              radiusMeters;
    /**
     * Holds the first element of a ChoiceItem, either "group:" plus a group id or "person"; it is
     * only assigned when creating a new place.
     */
    public String           selectedAudience;
    public int              topInset;
    public int              bottomInset;
    /**
     * Becomes true the first time updateLayout reaches the camera code; after that, layout changes
     * re-centre on the previous centre instead of jumping to initialLatLng.
     */
    public boolean          mapCentered;
    /**
     * Until this is true, updateLayout moves only the pin and the locate button and leaves map
     * padding, camera and preview untouched.
     */
    public boolean          mapFollowing;
    /**
     * Distance in pixels from the bottom of root to the top of the card, i.e. how much of the map
     * the card covers.
     */
    public int              cardOffset;

    public PlaceEditor(MainActivity activity, String creatorId, String creatorName, Place place) {
        super(activity);
        this.creatorId    = creatorId;
        this.creatorName  = creatorName;
        this.place        = place;

        // A new place is never read-only; only an existing place with canEdit false is.
        this.readOnly      = place != null && !place.canEdit;
        // New places start at 120 m, one of the four chip sizes offered by populateRadii.
        this.radiusMeters  = place != null ? place.radiusM : 120;
        // Start at the place itself, else at the person's last location, else at home
        this.initialLatLng = place != null
             ? new LatLng(place.lat, place.lng)
             : AppState.userState == null ? null
             : Optional.ofNullable(AppState.userState.findPerson(creatorId)).map(p -> p.status.point)
                        .or(() -> Optional.ofNullable(AppState.userState.lastPoint))
                        .map(l -> new LatLng(l.lat, l.lng)).orElse(null);
    }

    /**
     * Rebuilds the audience list from scratch, marking the radio button whose value equals
     * editor.selectedAudience; each row gets a TaskRunnable carrying its value, the parent and the
     * full options list, and the "person" row gets a subtitle naming the creator (or "you" for the
     * owner).
     */
    public static final void populateAudience(LinearLayout parent, ArrayList<ChoiceItem> options, PlaceEditor editor) {
        var activity = editor.activity;
        parent.removeAllViews();
        for (var option : options) {
            var value = (String) option.first;
            var label = (String) option.second;
            var button = new RadioButton(activity);
            button.setChecked(value.equals(editor.selectedAudience));
            // The radio button itself ignores taps, so touches land on the list item and go
            // through its TaskRunnable rather than toggling the button directly.
            button.setClickable(false);
            button.setButtonTintList(ColorStateList.valueOf(Palette.highlight));
            parent.addView(activity.getUi().createListItem(null, 0, 0, label, value.equals(
                    "person") ? "Alerts go to everyone who sees " + (editor.isOwner() ? "you" : editor.creatorFirstName()) : "Every member gets arrive and leave alerts",
                    button, new TaskRunnable(editor, value, parent, options, (byte) 3)));
        }
    }

    /**
     * Rebuilds four equal-width chips (width 0, weight 1, 48dp tall); the one equal to
     * editor.radiusMeters is filled with the accent colour and white text, the rest get the
     * surface colour with a border, and each click goes to a RadiusClickListener holding its
     * radius and the row.
     */
    public static final void populateRadii(LinearLayout row, PlaceEditor editor) {
        row.removeAllViews();
        for (var radius : List.of(80, 120, 200, 400)) {
            var activity = editor.activity;
            var selected = radius == editor.radiusMeters;
            var view = UiFactory.createText(activity.getUi(), radius + " m", 14, selected ? Color.WHITE : Palette.textPrimary, true, false, 48);
            view.setGravity(Gravity.CENTER);
            view.setBackground(activity.getUi().createInsetLayer(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(
                    activity.getUi(), selected ? Palette.accent : Palette.surface, 999, selected ? null : Integer.valueOf(Palette.border), 8),
                    999, selected), 40));
            view.setContentDescription(radius + " metres");
            view.setSelected(selected);
            view.setClickable(true);
            view.setFocusable(true);
            view.setOnClickListener(new RadiusClickListener(editor, radius, row));
            row.addView(view, new LinearLayout.LayoutParams(0, activity.getUi().dp(48), 1));
        }
    }

    /**
     * Recursively disables the view and every descendant, depth first; used to freeze the whole
     * card content when the place is read-only.
     */
    public static void disableViews(View view) {
        view.setEnabled(false);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                disableViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Assembles the views bottom to top in z-order: map, pin layer, top row, locate button, then
     * the card, so the card and controls draw over the map. The layout listener, the map-ready
     * action and updateTexts come last because they need every field already set.
     */
    @Override
    public final View createView() {
        var activity = this.activity;
        var root     = new FrameLayout(activity);
        root.setBackgroundColor(Palette.background);
        this.root = root;

        // Takes the cached map if there is one and clears the slot at once, so a second screen
        // cannot pick up the same instance; otherwise a fresh PeopleMap is built.
        this.map = Optional.ofNullable(CachedMapHolder.sharedMap).orElseGet(() -> new PeopleMap(activity, activity.getUi()));
        CachedMapHolder.sharedMap = null;
        this.root.addView(this.map.mapView, new FrameLayout.LayoutParams(-1, -1));

        pinLayer = new FrameLayout(activity);
        var pinStack = activity.getUi().createVerticalLayout();
        pinStack.setGravity(Gravity.CENTER_HORIZONTAL);
        var disc = new FrameLayout(activity);
        disc.setBackground(activity.getUi().createShape(Palette.accent, null, 2));
        disc.setElevation(activity.getUi().dpFloat(6));
        disc.setOutlineAmbientShadowColor(Color.argb(77, 15, 23, 42));
        disc.setOutlineSpotShadowColor(Color.argb(77, 15, 23, 42));
        pinIcon = activity.getUi().createIcon(R.drawable.ic_pin, Color.WHITE, 26);
        disc.addView(pinIcon, new FrameLayout.LayoutParams(activity.getUi().dp(26), activity.getUi().dp(26),
                Gravity.CENTER));

        pinStack.addView(disc, new LinearLayout.LayoutParams(activity.getUi().dp(56), activity.getUi().dp(56)));

        var tail = new PinTail(activity, (byte) 3);
        var tailParams = new LinearLayout.LayoutParams(activity.getUi().dp(14), activity.getUi().dp(10));
        tailParams.topMargin = -activity.getUi().dp(2);
        pinStack.addView(tail, tailParams);

        var dotView = new View(activity);
        dotView.setBackground(activity.getUi().createShape(Color.argb(64, 15, 23, 42), null, 2));
        var shadowParams = new LinearLayout.LayoutParams(activity.getUi().dp(10), activity.getUi().dp(4));
        shadowParams.topMargin = activity.getUi().dp(2);
        pinStack.addView(dotView, shadowParams);
        var pinStackParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        pinStackParams.bottomMargin = activity.getUi().dp(33);
        this.pinLayer.addView(pinStack, pinStackParams);
        this.root.addView(this.pinLayer, new FrameLayout.LayoutParams(-1, -1));

        this.topRow = activity.getUi().createHorizontalLayout(10);
        this.topRow.addView(activity.getUi().createIconButton(R.drawable.ic_back, new PlaceEditorAction(this, (byte) 6), "Back"));

        hint = UiFactory.createText(activity.getUi(), "", 14, Palette.textPrimary, false, true, 24);
        hint.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 16, null, 12));
        hint.setElevation(activity.getUi().dpFloat(4));
        hint.setOutlineAmbientShadowColor(Color.argb(40, 15, 23, 42));
        hint.setOutlineSpotShadowColor(Color.argb(40, 15, 23, 42));
        hint.setPadding(activity.getUi().dp(14), activity.getUi().dp(12), activity.getUi().dp(14), activity.getUi().dp(12));
        this.topRow.addView(hint, UiFactory.createWeightedParams(activity.getUi()));
        var topRowParams = new FrameLayout.LayoutParams(-1, -2, Gravity.TOP);
        topRowParams.leftMargin  = activity.getUi().dp(16);
        topRowParams.rightMargin = activity.getUi().dp(16);
        topRowParams.topMargin   = activity.getUi().dp(16);
        this.root.addView(this.topRow, topRowParams);

        locateButton = activity.getUi().createIconButton(R.drawable.ic_locate, new PlaceEditorAction(this, (byte) 7), "Use my location");
        var locateParams = new FrameLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48), Gravity.END | Gravity.BOTTOM);
        locateParams.rightMargin = activity.getUi().dp(16);
        this.root.addView(this.locateButton, locateParams);

        card = activity.getUi().createVerticalLayout();
        card.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 32, null, 12));
        card.setElevation(activity.getUi().dpFloat(12));
        card.setOutlineAmbientShadowColor(Color.argb(60, 15, 23, 42));
        card.setOutlineSpotShadowColor(Color.argb(60, 15, 23, 42));
        card.setPadding(activity.getUi().dp(20), activity.getUi().dp(24), activity.getUi().dp(20), activity.getUi().dp(18));

        scroller = new MaxHeightScrollView(activity);
        scroller.setVerticalScrollBarEnabled(false);
        scroller.setClipToPadding(false);
        var scrollContent = activity.getUi().createVerticalLayout();
        scroller.addView(scrollContent);
        card.addView(scroller, UiFactory.createParams(activity.getUi(), 0, 0, 7));

        heading = activity.getUi().createTitle("", 24);
        scrollContent.addView(heading);
        // Three cases: read-only explains who may change it, the owner is told their viewers get
        // alerts, anyone else is told they get alerts about the creator.
        var headingText = readOnly ? LayoutUtils.concatThree("Only the person who added this place, ", creatorFirstName(),
                ", or a group admin can change it.")
                : isOwner() ? "People who see you get an alert when you arrive or leave. You can change it later."
                : LayoutUtils.concatThree("You get an alert when ", creatorFirstName(),
                " arrives or leaves. You can change it later.");
        scrollContent.addView(activity.getUi().createBodyText(headingText, 14), UiFactory.createParams(activity.getUi(), 0, 14, 3));

        var placeName  = place != null ? place.name : null;
        // The name field starts with the existing place's name, or empty for a new place.
        var nameField  = UiFactory.createInputField(activity.getUi(), "Name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                placeName == null ? "" : placeName, "Home, School, Work", null, 6, new PlaceEditorAction(this, (byte) 0), 144);
        var nameGroup = (View) nameField.first;
        this.name = (EditText) nameField.second;
        this.name.addTextChangedListener(new PlaceTextWatcher(this, (byte) 0));
        scrollContent.addView(nameGroup, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        var sizeTitle = activity.getUi().createSectionLabel("Size");
        sizeTitle.setPadding(0, 0, 0, 0);
        scrollContent.addView(sizeTitle, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        var sizeRow   = activity.getUi().createHorizontalLayout(8);
        populateRadii(sizeRow, this);
        scrollContent.addView(sizeRow, UiFactory.createParams(activity.getUi(), 0, 8, 3));

        // The audience picker exists only when creating a place; existing places show no audience
        // section and selectedAudience stays null.
        if (place == null) {
            var userState = AppState.userState;
            Iterable<?> groups = userState != null ? userState.groups : null;
            // Others only see groups that the person is a member of
            var selectableGroups = new ArrayList<GroupInfo>();
            // With no user state or no groups, EmptyList makes the loop run zero times and only
            // the "person" option remains.
            for (Object item : groups == null ? EmptyList.INSTANCE : groups) {
                var group = (GroupInfo) item;
                // The owner gets every group without scanning members; for anyone else, a group is
                // included as soon as one member id equals creatorId.
                var include = isOwner();
                if (!include) {
                    for (Object member : group.members) {
                        if (((GroupMember) member).id.equals(creatorId)) {
                            include = true;
                            break;
                        }
                    }
                }
                if (include) {
                    selectableGroups.add(group);
                }
            }
            var audiences  = new ArrayList<ChoiceItem>(selectableGroups.size());
            selectableGroups.forEach(group -> audiences.add(new ChoiceItem("group:" + group.id, "Everyone in " + group.name)));
            var shareOption = isOwner() ? "Only me" : "Only " + creatorFirstName();
            // The "person" choice is always appended last, after one entry per qualifying group.
            audiences.add(new ChoiceItem("person", shareOption));
            // Defaults to the first option: with two qualifying groups that is the first group's
            // "group:" value, and with none it is "person".
            selectedAudience = (String) audiences.get(0).first;
            var audienceTitle = activity.getUi().createSectionLabel("Who it is for");
            audienceTitle.setPadding(0, 0, 0, 0);
            scrollContent.addView(audienceTitle, UiFactory.createParams(activity.getUi(), 0, 14, 3));
            var audienceList = activity.getUi().createDividedCard();
            audienceList.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 16, Palette.border, 8));
            audienceList.setElevation(0);
            populateAudience(audienceList, audiences, this);
            scrollContent.addView(audienceList, UiFactory.createParams(activity.getUi(), 0, 8, 3));
        }
        // The coordinates input starts inside a hidden row, and the only action wired to it here
        // is the "Move the pin there" button, which receives the EditText directly.
        var coordinateField   = UiFactory.createInputField(activity.getUi(), "Coordinates", InputType.TYPE_CLASS_TEXT, "",
                "12.9716, 77.5946", null, 0, null, 240);
        var coordinateGroup = (View) coordinateField.first;
        var coordinateInput = (EditText) coordinateField.second;
        coordinatesRow = activity.getUi().createVerticalLayout();
        coordinatesRow.setVisibility(View.GONE);
        coordinatesRow.addView(coordinateGroup);
        coordinatesRow.addView(UiFactory.createPrimaryButton(activity.getUi(), "Move the pin there", Palette.primaryButton, Palette.primaryButtonText,
                null, ButtonSize.MEDIUM, null, new CoordinateInputAction(this, coordinateInput, (byte) 0), 32),
                UiFactory.createParams(activity.getUi(), 0, 10, 3));
        scrollContent.addView(coordinatesRow, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        this.footer  = activity.getUi().createVerticalLayout();
        this.message = UiFactory.createText(activity.getUi(), "", 14, Palette.danger, false, false, 56);
        this.message.setGravity(Gravity.CENTER);
        this.message.setVisibility(View.GONE);
        var messageParams = UiFactory.createParams(activity.getUi(), 0, 0, 7);
        messageParams.bottomMargin = activity.getUi().dp(8);
        this.footer.addView(this.message, messageParams);
        // Created even in read-only mode, since updateTexts and saveLabel read it through
        // save.isEnabled() and save.setText(); there it simply is never added to the footer.
        this.save = UiFactory.createPrimaryButton(activity.getUi(), saveLabel(), 0, 0, null, null, null, new PlaceEditorAction(this, (byte) 1), 62);
        this.save.setMaxLines(1);
        this.save.setEllipsize(TextUtils.TruncateAt.END);
        // Read-only mode disables and dims all inputs and offers only a Back button, so no save,
        // coordinate or delete action is reachable.
        if (readOnly) {
            disableViews(scrollContent);
            scrollContent.setAlpha(0.6f);
            this.footer.addView(UiFactory.createPrimaryButton(activity.getUi(), "Back", Palette.secondaryButton,
                    Palette.textPrimary, null, ButtonSize.MEDIUM, null, new PlaceEditorAction(this, (byte) 2), 32));
            this.card.addView(this.footer, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        } else {
            this.footer.addView(this.save);
            this.footer.addView(UiFactory.createPrimaryButton(activity.getUi(), "Paste coordinates instead",
                    Palette.secondaryButton, Palette.textPrimary, null, ButtonSize.MEDIUM, null,
                    new CoordinateInputAction(this, coordinateInput, (byte) 1), 32), UiFactory.createParams(activity.getUi(), 0, 8, 3));
            // A new place gets "Set up later" as its dismiss option, while an existing place gets
            // "Delete place" in the danger colour.
            if (place == null) {
                this.footer.addView(createFooterButton(Palette.textMuted, new PlaceEditorAction(this, (byte) 3), "Set up later"), UiFactory.createParams(activity.getUi(), activity.getUi().dp(48), 8, 1));
            } else {
                this.footer.addView(createFooterButton(Palette.danger, new PlaceEditorAction(this, (byte) 4), "Delete place"), UiFactory.createParams(activity.getUi(), activity.getUi().dp(48), 8, 1));
            }
            this.card.addView(this.footer, UiFactory.createParams(activity.getUi(), 0, 14, 3));
        }
        var cardParams = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        cardParams.leftMargin   = activity.getUi().dp(12);
        cardParams.rightMargin  = activity.getUi().dp(12);
        cardParams.bottomMargin = activity.getUi().dp(12);
        this.root.addView(this.card, cardParams);
        // Reacts to changes in the card's bounds, which is what shifts the pin, the locate button
        // and the map padding as the card grows or shrinks.
        this.card.addOnLayoutChangeListener(new SheetLayoutListener(this, (byte) 3));
        this.map.runWhenReady(new PlaceMapAction(this, (byte) 0));
        // Runs after heading, hint, pinIcon, name and save are all assigned, because updateTexts
        // dereferences each of them.
        updateTexts();
        return this.root;
    }

    @Override
    public final void onResume() {
        this.map.start();
    }

    @Override
    public final void onPause() {
        this.map.stop();
    }

    /**
     * Undoes what updateLayout set on the shared map: removes the camera listener, clears padding,
     * renders with a zero offset and clears places. It then detaches the map view and either parks
     * the map for reuse or destroys it.
     */
    @Override
    public final void onDestroy() {
        var libMap = this.map.map;
        if (libMap != null) {
            CopyOnWriteArrayList listeners = libMap.cameraChangeDispatcher.onCameraMove;
            if (listeners.contains(this.cameraListener)) {
                listeners.remove(this.cameraListener);
            }
        }
        var currentMap = this.map.map;
        if (currentMap != null) {
            currentMap.setPadding(0, 0);
        }
        // Matches the ScreenRenderer given cardOffset in updateLayout, passing 0 so the next user
        // of the map starts without this card's offset.
        this.map.runWhenReady(new ScreenRenderer(this.map, 0));
        this.map.setPlaces(EmptyList.INSTANCE);
        var peopleMap = this.map;
        var mapView = peopleMap.mapView;
        // A view can have only one parent, so the map view must leave this root before another
        // screen can add it.
        if (mapView.getParent() instanceof ViewGroup parent) {
            parent.removeView(mapView);
        }
        // Only one map is kept; if the slot was refilled meanwhile, this instance falls through to
        // destroy().
        if (CachedMapHolder.sharedMap == null) {
            // Reset the map and keep it for the next page
            peopleMap.stop();
            ValueAnimator animator = peopleMap.animator;
            if (animator != null) {
                animator.cancel();
            }
            // Clears people, icons, places and tracks so the next screen does not briefly show
            // this screen's preview or markers.
            peopleMap.attribution = null;
            peopleMap.iconMap = EmptyMap.INSTANCE;
            peopleMap.people = EmptyList.INSTANCE;
            peopleMap.runWhenReady(new MapPlacesUpdater(peopleMap, EmptyList.INSTANCE, (byte) 0));
            peopleMap.runWhenReady(new TrackTask(EmptyList.INSTANCE, peopleMap, Palette.highlight, (byte) 0));
            peopleMap.setPlaces(EmptyList.INSTANCE);
            peopleMap.runWhenReady(new ActionCallback(null, peopleMap, (byte) 12));
            CachedMapHolder.sharedMap = peopleMap;
            return;
        }
        // Reached only when another map already occupies the cache.
        peopleMap.destroy();
    }

    /**
     * Stores the insets for later use by updateLayout, then pushes the top row below the top inset
     * and the card above the bottom inset using the same 16 and 12 base values set in createView.
     */
    @Override
    public final void applyInsets(int top, int bottom) {
        this.topInset    = top;
        this.bottomInset = bottom;
        var topRowLp = (FrameLayout.LayoutParams) this.topRow.getLayoutParams();
        topRowLp.topMargin = LayoutUtils.lookupAndAdd(this.activity, 16, top);
        this.topRow.requestLayout();
        var cardLp = (FrameLayout.LayoutParams) this.card.getLayoutParams();
        cardLp.bottomMargin = LayoutUtils.lookupAndAdd(this.activity, 12, bottom);
        this.card.requestLayout();
    }

    /**
     * Trims the name, splits on runs of whitespace and returns the first word, e.g. "  Ana Maria "
     * gives "Ana". If the trimmed name is empty the split yields one empty word, so the untrimmed
     * name is returned unchanged.
     */
    public final String creatorFirstName() {
        var trimmed = StringSearch.trim(this.creatorName).toString();
        var words   = trimmed.split("\\s+");
        var first   = words.length == 0 ? "" : words[0];
        return first.isEmpty() ? this.creatorName : first;
    }

    /**
     * Expects a non-null creatorId, since equals is called on it; true when the place's creator is
     * the signed-in user from prefs.
     */
    public final boolean isOwner() {
        return this.creatorId.equals(this.activity.getPrefs().getUserId());
    }

    /**
     * Returns null before the map has loaded or before the view has been measured. Otherwise it
     * projects a point horizontally centred and vertically centred in the strip above the card:
     * with height 2000 and cardOffset 800 the point is at y 600, the middle of the uncovered 1200
     * px.
     */
    public final LatLng mapCenter() {
        var map = this.map.map;
        if (map == null) {
            return null;
        }
        var width  = this.map.mapView.getWidth();
        var height = this.map.mapView.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        // Centre of the part of the map not covered by the card
        return map.projection.fromScreenLocation(new PointF(
                width / 2f,
                (height - this.cardOffset) / 2f));
    }

    /**
     * Replaces all places on the map with a single Place built at the visible centre using the
     * current radiusMeters; does nothing while mapCenter is null.
     */
    public final void showPreview() {
        var center = this.mapCenter();
        if (center == null) {
            return;
        }
        this.map.setPlaces(Collections.singletonList(new Place("preview", null, null, "", center.getLatitude(), center.getLongitude(),
                this.radiusMeters, null, null, true)));
    }

    /**
     * Derives every label from the trimmed name. For a non-owner named Ana typing " Home ", the
     * heading is "Set Home for Ana" and the hint is "Move the map so the pin sits on Home"; with
     * an empty name they become "Set a place for Ana" and "...on the place".
     */
    public final void updateTexts() {
        var placeName   = StringSearch.trim(this.name.getText().toString()).toString();
        var forPerson   = this.isOwner() ? "" : " for " + this.creatorFirstName();
        this.heading.setText(this.readOnly ? placeName + forPerson : placeName.isEmpty() ? "Set a place" + forPerson : LayoutUtils.concatThree("Set ", placeName, forPerson));
        this.hint.setText(this.readOnly ? LayoutUtils.concatThree("Where ", placeName, " is")
                : "Move the map so the pin sits on " + (placeName.isEmpty() ? "the place" : placeName));

        // Switches the pin to the home icon when StringSearch.contains finds "home" in the name,
        // and back to the generic pin otherwise.
        this.pinIcon.setImageResource(StringSearch.contains(placeName, "home", true) ? R.drawable.ic_home : R.drawable.ic_pin);
        // The save label and its content description change only while the button is enabled, so a
        // disabled button keeps whatever text it already shows.
        if (!this.save.isEnabled()) {
            return;
        }
        this.save.setText(this.saveLabel());
        this.save.setContentDescription(this.saveLabel());
    }

    /**
     * First caps the scroller height, then, if the card's top moved, repositions the pin and
     * locate button and, when mapFollowing is set, pads and recentres the map. It does nothing
     * until both root and card have a measured height.
     */
    public final void updateLayout() {
        var rootHeight = this.root.getHeight();
        if (rootHeight <= 0 || this.card.getHeight() <= 0) {
            return;
        }
        var activity = this.activity;
        var padding = LayoutUtils.lookupAndAdd(activity, 12, this.bottomInset);
        // Example at 2.5 px per dp with root 2000, topInset 100 and padding 80: available is 2000
        // - 100 - 520 - 80 = 1300. Subtracting card padding 60 + 45 and a 300 px footer gives 895,
        // and min(720, 895) caps the scroller at 720. Any result below 96dp (240 px) is raised to
        // 240.
        var available = rootHeight - this.topInset - activity.getUi().dp(208) - padding;
        var availableScroll = available - this.card.getPaddingTop() - this.card.getPaddingBottom() - this.footer.getHeight();
        var maxHeight = Math.min((int) (rootHeight * 0.36f), availableScroll);
        var minHeight = activity.getUi().dp(96);
        this.scroller.setMaxPx(maxHeight < minHeight ? minHeight : maxHeight);

        var cardOffset = rootHeight - this.card.getTop();
        // Skips the camera work when the card has not moved and the first centring is already
        // done, which stops repeated layout passes from re-moving the camera.
        if (cardOffset == this.cardOffset && this.mapCentered) {
            return;
        }
        // Remember the centre before the offset changes so the camera can stay on it
        var locked = this.mapCentered ? this.mapCenter() : null;
        this.cardOffset = cardOffset;
        var pinLp = (FrameLayout.LayoutParams) this.pinLayer.getLayoutParams();
        pinLp.bottomMargin = cardOffset;
        this.pinLayer.requestLayout();
        var locateLp = (FrameLayout.LayoutParams) this.locateButton.getLayoutParams();
        locateLp.bottomMargin = LayoutUtils.lookupAndAdd(activity, 12, cardOffset);
        this.locateButton.requestLayout();
        // Without following, only the pin and the locate button shift.
        if (!this.mapFollowing) {
            return;
        }
        var libMap = this.map.map;
        if (libMap != null) {
            // Pads the map by the card offset, so its own centre and gestures account for the area
            // hidden by the card.
            libMap.setPadding(0, cardOffset);
        }
        this.map.runWhenReady(new ScreenRenderer(this.map, cardOffset));
        // The first pass moves the camera to initialLatLng at zoom 16, when one exists, and starts
        // listening to camera moves. Later passes keep the previous visible centre under the pin
        // after the offset changes.
        if (!this.mapCentered) {
            this.mapCentered = true;
            if (this.initialLatLng != null && libMap != null) {
                var update = CameraTracker.createCenteredRegion(this.initialLatLng, 16.0);
                libMap.notifyDeveloperAnimationListeners();
                libMap.transform.moveCamera(libMap, update);
            }
            if (libMap != null) {
                libMap.cameraChangeDispatcher.onCameraMove.add(this.cameraListener);
            }
        } else if (locked != null && libMap != null) {
            var update = new CameraTarget(locked, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, null);
            libMap.notifyDeveloperAnimationListeners();
            libMap.transform.moveCamera(libMap, update);
        }
        // Redraws the preview after every offset change, because mapCenter depends on cardOffset.
        this.showPreview();
    }

    /**
     * An existing place always reads "Save changes"; a new one reads "Save place" while unnamed
     * and "This is Home" once named Home.
     */
    public final String saveLabel() {
        var placeName = StringSearch.trim(this.name.getText().toString()).toString();
        if (this.place != null) {
            return "Save changes";
        }
        return placeName.isEmpty() ? "Save place"
             : "This is " + placeName;
    }

    /**
     * An empty string hides the message row, and any other text shows it; text must not be null,
     * since isEmpty is called on it.
     */
    public final void showMessage(String text) {
        this.message.setText(text);
        this.message.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a text-styled footer button with a ripple background; clicks go through an
     * ActionClickListener that wraps the given Task.
     */
    public final TextView createFooterButton(int color, Task action, String text) {
        var activity = this.activity;
        var button   = UiFactory.createText(activity.getUi(), text, 15, color, false, true, 24);
        button.setGravity(Gravity.CENTER);
        button.setBackground(activity.getUi().createRippleDrawable(null, 16, false));
        button.setContentDescription(text);
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(new ActionClickListener(action, (byte) 7));
        return button;
    }
}

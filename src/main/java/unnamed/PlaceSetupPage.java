/*
 * Builds one of three screens, chosen by the step each constructor fixes: an animated splash, a
 * list of places belonging to an owner, and a name-and-photo form. createView builds the view tree
 * and stores key views and data in the untyped fields page, nameText, auxView, holder and
 * container, whose meaning differs per step. onEnter, onResume, onHide, applyInsets, refreshPlaces
 * and refreshFace then switch on step or cast those fields back, so createView has to run before
 * them. On the places step, onEnter calls save, which draws the list through refreshPlaces and
 * submits a background task.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;

public final class PlaceSetupPage extends BaseScreen {
    // 0: splash, 1: places list, 2: name and photo
    public final byte step;
    /**
     * Holds the PinMarkView on the splash, the owner id String on the places step, and the form's
     * Page on the name step; each reader casts it to the type its step stored.
     */
    public Object page;
    /**
     * The splash's app-name TextView, the owner's display name on the places step, or the name
     * chip over the photo tile on the name step.
     */
    public Object nameText;
    /**
     * The tagline on the splash, the places Page on step 1, or the name EditText on step 2;
     * refreshFace reads it, so it must be set before refreshFace runs.
     */
    public Object auxView;
    /**
     * The loading dots on the splash, the divided card that refreshPlaces fills on step 1, or the
     * frame for the photo action row on step 2, whose tag records the photo state last drawn.
     */
    public View holder;
    /**
     * The splash content frame that fades out, the place list on step 1 that refreshPlaces reads
     * (null means nothing to show yet), or the frame refreshFace redraws the avatar into on step
     * 2.
     */
    public Object container;
    /**
     * On step 2, true selects the edit variant: no back button, a Continue button and a Settings
     * note. On step 1, refreshPlaces shows an error row instead of Loading while the list is null
     * and this is true, and save clears it. proceed uses it as a once-only latch.
     */
    public boolean editMode;

    // Splash
    public PlaceSetupPage(MainActivity activity) {
        super(activity);
        this.step = 0;
    }

    // Name and photo
    public PlaceSetupPage(MainActivity activity, boolean editMode) {
        super(activity);
        this.step = 2;
        this.editMode = editMode;
    }

    // Places
    public PlaceSetupPage(MainActivity activity, String ownerId, String ownerName) {
        super(activity);
        this.step = 1;
        this.page = ownerId;
        this.nameText = ownerName;
    }

    /**
     * Builds the view for the current step; any step value other than 0 or 1 falls to the
     * name-and-photo form. Each branch stores the views that later methods need into the shared
     * fields before returning.
     */
    @Override
    public final View createView() {
        switch (this.step) {
            case 0: {
                // The pin tail background fills the whole frame, beneath the content frame that is
                // added last.
                FrameLayout layout = new FrameLayout(activity);
                layout.setBackgroundColor(Palette.brand);
                PinTail pinBg = new PinTail(activity, (byte) 1);
                FrameLayout.LayoutParams bgLay = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layout.addView(pinBg, bgLay);

                // Content goes in its own frame so onEnter can fade the mark, name, tagline and
                // dots out together while the brand background stays.
                this.container = new FrameLayout(activity);
                LinearLayout col = activity.getUi().createVerticalLayout();
                col.setGravity(Gravity.CENTER_HORIZONTAL);

                PinMarkView mark = new PinMarkView(activity);
                this.page = mark;
                LinearLayout.LayoutParams markLay = new LinearLayout.LayoutParams(
                        activity.getUi().dp(132), activity.getUi().dp(132));
                col.addView(mark, markLay);

                UiFactory ui = activity.getUi();
                TextView word = UiFactory.createText(activity.getUi(), "", 34f, 0xFFFFFFFF, false, false, 56);
                ui.applyExtraBoldFont(word);
                String fullName = AppInfo.getAppName(activity);
                CharSequence nameCs = fullName;
                // When a space is found, the text after it is drawn at 0.7 size in about 70%
                // opaque white; for a name like Alpha Beta, Beta is the smaller, dimmer part. With
                // no space found, the name shows unstyled.
                int spaceIdx = StringSearch.indexOf(nameCs, ' ', 0, 6);
                if (spaceIdx >= 0) {
                    SpannableString s = new SpannableString(nameCs);
                    s.setSpan(new RelativeSizeSpan(0.7f), spaceIdx + 1, fullName.length(), 0);
                    s.setSpan(new ForegroundColorSpan(0xB3FFFFFF), spaceIdx + 1, fullName.length(), 0);
                    nameCs = s;
                }
                word.setText(nameCs);
                word.setLetterSpacing(-0.03f);
                // The word, tagline and dots start invisible; onEnter reveals them, either
                // animated or at once.
                word.setAlpha(0f);
                this.nameText = word;
                col.addView(word, UiFactory.createMarginParams(activity.getUi(), 22, 2));

                TextView tagline = UiFactory.createText(
                        activity.getUi(), "The people you trust, on one map", 15f, 0xFFBFD3F2, false, false, 56);
                tagline.setAlpha(0f);
                this.auxView = tagline;
                col.addView(tagline, UiFactory.createMarginParams(activity.getUi(), 8, 2));
                FrameLayout content = (FrameLayout) this.container;
                content.addView(col, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                LoadingDots dots = new LoadingDots(activity);
                dots.setAlpha(0f);
                dots.setContentDescription("Loading");
                this.holder = dots;
                FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(
                        activity.getUi().dp(40), activity.getUi().dp(16), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                dotsParams.bottomMargin = activity.getUi().dp(92);
                content.addView(dots, dotsParams);

                layout.addView(content, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Tapping anywhere on the splash goes through ClickHandler code 5, independently
                // of the timed flow in onEnter.
                layout.setOnClickListener(new ClickHandler(this, (byte) 5));
                layout.setContentDescription("Continue to the intro");
                return layout;
            }
            case 1: {
                String ownerId = (String) this.page;
                String userName = (String) this.nameText;
                String title;
                // The title names the viewer's own places when the owner id matches the stored
                // user id; otherwise it uses the first word of the owner's name. Example: '  Ana
                // Maria ' trims to 'Ana Maria', splits into Ana and Maria, and gives Ana's places.
                if (RuntimeChecks.areEqual(ownerId, activity.getPrefs().getUserId())) {
                    title = "My places";
                } else {
                    // First word of the trimmed name
                    String trimmed = StringSearch.trim(userName).toString();
                    // The matcher walks each whitespace run: the loop adds the piece before each
                    // match and the final call adds what follows the last, so parts holds the
                    // words. With no whitespace, the trimmed name is the only part.
                    Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                    List parts;
                    if (!matcher.find()) {
                        parts = RuntimeChecks.singletonList(trimmed.toString());
                    } else {
                        ArrayList found = new ArrayList<>(10);
                        int start = 0;
                        do {
                            start = LayoutUtils.addSplitSegment(matcher, trimmed, start, found);
                        } while (matcher.find());
                        LayoutUtils.addSubstringFrom(start, trimmed, found);
                        parts = found;
                    }
                    String first = (String) CollectionUtils.firstOrNull(parts);
                    if (first == null) {
                        first = "";
                    }
                    // A blank name trims to an empty string, so first is empty and the untrimmed
                    // userName is used instead.
                    title = (first.length() == 0 ? userName : first).concat("'s places");
                }
                // The Page is kept in auxView so applyInsets can resize it and the rows below can
                // be added to it.
                Page placesPage = new Page(activity, title, new PageAction(this, (byte) 0), null, 24);
                this.auxView = placesPage;

                UiFactory ui = activity.getUi();
                String sub;
                // Applies the same owner test and first-word extraction as the title, here feeding
                // the explanatory caption.
                if (RuntimeChecks.areEqual(ownerId, activity.getPrefs().getUserId())) {
                    sub = "Arriving at or leaving these alerts the people who see you. Group places apply to everyone in the group.";
                } else {
                    // First word of the trimmed name
                    String trimmed = StringSearch.trim(userName).toString();
                    Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                    List parts;
                    if (!matcher.find()) {
                        parts = RuntimeChecks.singletonList(trimmed.toString());
                    } else {
                        ArrayList found = new ArrayList<>(10);
                        int start = 0;
                        do {
                            start = LayoutUtils.addSplitSegment(matcher, trimmed, start, found);
                        } while (matcher.find());
                        LayoutUtils.addSubstringFrom(start, trimmed, found);
                        parts = found;
                    }
                    String first = (String) CollectionUtils.firstOrNull(parts);
                    if (first == null) {
                        first = "";
                    }
                    sub = LayoutUtils.concatThree("You get alerts when ", first.length() != 0 ? first : userName,
                            " arrives at or leaves these places.");
                }
                placesPage.add(ui.createCaption(sub, 14f), 12);

                // The card starts empty; refreshPlaces fills it when save runs on entry.
                LinearLayout list = activity.getUi().createDividedCard();
                this.holder = list;
                ((Page) auxView).add(list, 14);

                ((Page) auxView).addFooter(UiFactory.createPrimaryButton(
                        activity.getUi(), "Add a place", 0, 0, null, null, null, new PageAction(this, (byte) 1), 62), 8);

                return ((Page) auxView).root;
            }
            default: {
                // The toolbar is hidden; a 48dp back button wired to PhotoAction code 0 is added
                // as the first row only outside edit mode.
                Page faceScreen = new Page(activity, null, null, null, 24);
                page = faceScreen;
                ((Page) page).hideToolbar();

                boolean isEdit = editMode;
                if (!isEdit) {
                    View backBtn = activity.getUi().createBackButton(new PhotoAction(this, (byte) 0));
                    backBtn.setLayoutParams(new LinearLayout.LayoutParams(
                            activity.getUi().dp(48), activity.getUi().dp(48)));
                    ((Page) page).add(backBtn, 12);
                }

                ((Page) page).add(
                        activity.getUi().createTitle(isEdit ? "How should people see you?" : "Your name and photo", 28f),
                        isEdit ? 0 : 16);

                ((Page) page).add(
                        activity.getUi().createCaption("This is your pin on their map.", 15f), 16);

                // A 196dp rounded tile, clipped to its outline, layered with a scrim and, 34dp
                // from the top, the ring that holds the avatar frame and the name chip.
                FrameLayout tile = new FrameLayout(activity);
                tile.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.tileBackground, 24, null, 12));
                tile.setClipToOutline(true);

                ScrimView scrim = new ScrimView(activity, 0f);
                FrameLayout.LayoutParams scrimLay = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                tile.addView(scrim, scrimLay);

                FrameLayout faceHolder = new FrameLayout(activity);
                // refreshFace empties and refills this frame on every call, so only the avatar is
                // redrawn, not the whole tile.
                this.container = faceHolder;
                UiFactory ui = activity.getUi();
                ViewGroup ring = Equality.wrapInLayout(ui, faceHolder, 4);
                TextView pill = UiFactory.createText(activity.getUi(), "", 13f, Palette.chipText, true, false, 48);
                pill.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.chipBackground, 999, null, 12));
                pill.setElevation(activity.getUi().dpFloat(3f));
                pill.setPadding(activity.getUi().dp(10), activity.getUi().dp(4), activity.getUi().dp(10), activity.getUi().dp(5));
                this.nameText = pill;
                ring.addView(pill, UiFactory.createMarginParams(activity.getUi(), 6, 2));
                FrameLayout.LayoutParams capLay = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                capLay.topMargin = activity.getUi().dp(34);
                tile.addView(ring, capLay);

                tile.setLayoutParams(UiFactory.createParams(
                        activity.getUi(), activity.getUi().dp(196), 0, 5));
                ((Page) page).add(tile, 16);

                FrameLayout photoButtonHolder = new FrameLayout(activity);
                // Holds only the photo action row, which refreshFace swaps when photo presence
                // changes.
                this.holder = photoButtonHolder;
                ((Page) page).add(photoButtonHolder, 16);

                // The holder is created before the button because the input's done listener is
                // built first; setting value once the button exists gives that listener and
                // SwitchTask code 18 the same button.
                EmailHolder btnHolder = new EmailHolder();
                UiFactory inputUi = activity.getUi();
                String currentName = "";
                // The field is prefilled from the loaded profile's name, else the saved name, else
                // empty.
                UserProfile user = AppState.userState;
                if (user != null) {
                    currentName = user.name;
                } else {
                    String savedName = activity.getPrefs().getName();
                    if (savedName != null) {
                        currentName = savedName;
                    }
                }
                ChoiceItem pair = UiFactory.createInputField(
                        inputUi, "Your name", 8193, currentName,
                        null, "name", 6, new EditorDoneListener(btnHolder, (byte) 1), 136);
                View row = (View) pair.first;
                EditText nameInput = (EditText) pair.second;
                // Stored before refreshFace runs below, which reads the typed name from it; the
                // text watcher is attached to this same field.
                this.auxView = nameInput;
                nameInput.addTextChangedListener(new TextWatcherAdapter(this, (byte) 1));
                ((Page) page).add(row, 16);

                TextView saveBtn = UiFactory.createPrimaryButton(
                        activity.getUi(), isEdit ? "Continue" : "Save", 0, 0, null, null, null,
                        new SwitchTask(this, btnHolder, (byte) 18), 62);
                btnHolder.value = saveBtn;
                ((Page) page).addFooter(saveBtn, 8);

                if (isEdit) {
                    TextView note = activity.getUi().createBodyText("Change both any time in Settings.", 13f);
                    note.setGravity(Gravity.CENTER);
                    ((Page) page).addFooter(note, 8);
                }

                // Draws the chip, avatar and photo row once so the form is complete on first show;
                // auxView, nameText, container and holder are all set by this point.
                refreshFace();
                return ((Page) page).root;
            }
        }
    }

    /**
     * Only the name step refreshes on resume, so its chip, avatar and photo row match the current
     * profile state after the screen was covered.
     */
    @Override
    public void onResume() {
        switch (this.step) {
            case 2:
                refreshFace();
                break;
            default:
                break;
        }
    }

    /**
     * Only the splash changes anything when hidden.
     */
    @Override
    public void onHide() {
        switch (this.step) {
            case 0:
                // getInsetsController exists only from API 30, so older versions skip this.
                // onEnter sets a different appearance value for the splash.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController c = activity.getWindow().getInsetsController();
                    if (c != null) {
                        InsetsHelper.setAppearance(c, 8);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the target size to whichever Page the step built; the splash has none and ignores it.
     */
    @Override
    public void applyInsets(int targetWidth, int targetHeight) {
        switch (this.step) {
            case 1:
                ((Page) auxView).resize(targetWidth, targetHeight);
                break;
            case 2:
                ((Page) page).resize(targetWidth, targetHeight);
                break;
            default:
                break;
        }
    }

    /**
     * Starts each step's entry work: the splash animation and its timed hand-off, loading and
     * drawing places, or redrawing the face.
     */
    @Override
    public final void onEnter() {
        switch (this.step) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController c = activity.getWindow().getInsetsController();
                    if (c != null) {
                        InsetsHelper.setAppearance(c, 0);
                    }
                }

                // The mark that createView stored in page; if it is null, the guard stops before
                // any animation is built.
                PinMarkView m = (PinMarkView) page;
                if (m == null) {
                    RuntimeChecks.throwUninitialized("mark");
                    throw null;
                }
                Context context = m.getContext();
                // With reduced motion, the mark jumps straight to its final drawn state.
                if (Equality.reduceMotion(context)) {
                    m.progress = 1.0f;
                    m.invalidate();
                } else {
                    // Any animator still running from an earlier entry is cancelled first, so two
                    // never drive the same mark.
                    ValueAnimator running = m.animator;
                    if (running != null) {
                        running.cancel();
                    }
                    // Progress runs linearly from 0 to 1 over 3000 ms, the same length as the
                    // delay before PageRunnable code 1 below, so the mark completes as that step
                    // fires.
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(3000L);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new AnimatorListener(m, (byte) 2));
                    animator.start();
                    m.animator = animator;
                }

                boolean reduce1 = Equality.reduceMotion(activity);
                TextView w1 = (TextView) nameText;
                // With reduced motion, the text appears at once and PageRunnable code 0 is posted
                // after 900 ms; the dots stay hidden and the content never fades.
                if (reduce1) {
                    if (w1 == null) {
                        RuntimeChecks.throwUninitialized("word");
                        throw null;
                    }
                    w1.setAlpha(1f);
                    ((TextView) auxView).setAlpha(1f);
                    handler().postDelayed(new PageRunnable(this, (byte) 0), 900L);
                } else {
                    if (w1 == null) {
                        RuntimeChecks.throwUninitialized("word");
                        throw null;
                    }
                    // Timeline: the name rises from 12dp and fades in from 1500 to 1860 ms, and
                    // the tagline rises from 10dp from 1740 to 2100 ms. The dots fade in from 1920
                    // to 2160 ms, and the content frame fades out from 2640 to 3000 ms, when
                    // PageRunnable code 1 runs.
                    animateIn(w1, 12f, 1500L);
                    animateIn((TextView) auxView, 10f, 1740L);

                    LoadingDots d = (LoadingDots) holder;
                    if (d == null) {
                        RuntimeChecks.throwUninitialized("dots");
                        throw null;
                    }
                    d.animate().alpha(1f).setStartDelay(1920L).setDuration(240L).start();

                    ((FrameLayout) container).animate().alpha(0f).setStartDelay(2640L).setDuration(360L).start();
                    handler().postDelayed(new PageRunnable(this, (byte) 1), 3000L);
                }
                break;
            case 1:
                // The places step loads on entry through save.
                save();
                break;
            default:
                // Any other step is the name form, which is redrawn on each entry.
                refreshFace();
                break;
        }
    }

    /**
     * Rebuilds the place rows from scratch into the card in holder, from the list in container. A
     * null list shows a Loading row, or an error row wired to PageAction code 2 when editMode is
     * true; an empty list shows a No places yet row.
     */
    public void refreshPlaces() {
        int pinRes = R.drawable.ic_pin;
        LinearLayout listView = (LinearLayout) holder;
        listView.removeAllViews();
        final ArrayList<Place> placeList = (ArrayList<Place>) container;
        MainActivity activity = this.activity;

        if (placeList == null) {
            listView.addView(!editMode ? activity.getUi().createListItem(
                    null, 0, 0, "Loading...", null, null, null) : activity.getUi().createErrorMessage(new PageAction(this, (byte) 2)));
            return;
        }

        // Groups come from the loaded profile, or none when it is absent, and are indexed by id so
        // each place's group name takes one lookup; when ids repeat, the last group seen wins.
        Iterable<GroupInfo> groupIter =
                AppState.userState != null ? AppState.userState.groups : null;
        if (groupIter == null) {
            groupIter = (Iterable<GroupInfo>) java.util.Collections.EMPTY_LIST;
        }

        int capacity = ActivityCounter.mapCapacity(CollectionUtils.sizeHint(groupIter));
        // Capacity is derived from the group count but is never below 16.
        LinkedHashMap<String, GroupInfo> groupMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object obj : groupIter) {
            groupMap.put(((GroupInfo) obj).id, (GroupInfo) obj);
        }

        if (placeList.isEmpty()) {
            listView.addView(activity.getUi().createListItem(
                    pinRes, Palette.emptyIcon, Palette.emptyIconBackground, "No places yet",
                    "Add Home, School or Work to get arrive and leave alerts", null, null));
            return;
        }

        for (Place p : placeList) {
            String forStr;
            // Audience label: a group place says Everyone in its group, or 'a group' when the id
            // is not among the user's groups. The user's own place says Yours; any other place
            // says Only plus the first word of the owner name in nameText.
            if (p.groupId != null) {
                GroupInfo grp = groupMap.get(p.groupId);
                forStr = "Everyone in ".concat(grp != null ? grp.name : "a group");
            } else if (RuntimeChecks.areEqual(p.ownerId, activity.getPrefs().getUserId())) {
                forStr = "Yours";
            } else {
                String userName = (String) nameText;
                // First word of the trimmed name
                String trimmed = StringSearch.trim(userName).toString();
                Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                List parts;
                if (!matcher.find()) {
                    parts = RuntimeChecks.singletonList(trimmed.toString());
                } else {
                    ArrayList found = new ArrayList<>(10);
                    int start = 0;
                    do {
                        start = LayoutUtils.addSplitSegment(matcher, trimmed, start, found);
                    } while (matcher.find());
                    LayoutUtils.addSubstringFrom(start, trimmed, found);
                    parts = found;
                }
                String first = (String) CollectionUtils.firstOrNull(parts);
                if (first == null) {
                    first = "";
                }
                // An empty first word leaves the full untrimmed owner name in place.
                if (first.length() != 0) {
                    userName = first;
                }
                forStr = "Only ".concat(userName);
            }

            String win = "";
            // The alert window is shown only when both ends are set. Example: the user's own place
            // with radius 150, from 08:00 to 17:00, gives 'Yours, 150 m, alerts 08:00 to 17:00'.
            if (p.activeFrom != null && p.activeTo != null) {
                win = ", alerts " + p.activeFrom + " to " + p.activeTo;
            }

            String sub = forStr + ", " + p.radiusM + " m" + win;
            View ic = activity.getUi().createIcon(R.drawable.ic_chevron, Palette.chevron, 20);
            // Each row carries a chevron and is bound to SwitchTask code 17 with its Place.
            View row = activity.getUi().createListItem(
                    pinRes, Palette.placeIcon, Palette.placeIconBackground, p.name, sub, ic, new SwitchTask(this, p, (byte) 17));
            listView.addView(row);
        }
    }

    /**
     * Shifts the view down by off dp, then fades it to full opacity while it slides back to 0 over
     * 360 ms, starting after delay ms.
     */
    public void animateIn(TextView v, float off, long delay) {
        v.setTranslationY(activity.getUi().dpFloat(off));
        v.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(360L).start();
    }

    /**
     * Needs a token from getToken and does nothing without one. Otherwise it clears editMode, so
     * refreshPlaces shows the Loading row while container is null. It then submits SwitchTask code
     * 16 with the token, DispatchCallback code 9, and a result holding -1 and an empty JSONObject.
     */
    public void save() {
        String photo = getToken();
        if (photo == null) return;
        editMode = false;
        refreshPlaces();
        AppState.submitTask(new SwitchTask(this, photo, (byte) 16), new DispatchCallback(this, (byte) 9),
                new ApiResult(-1, new JSONObject()));
    }

    /**
     * Replaces the root with WelcomeScreen at most once: editMode is set before the switch, so any
     * later call returns straight away.
     */
    public void proceed() {
        if (editMode) return;
        editMode = true;
        MainActivity activity = this.activity;
        activity.setRootScreen(new WelcomeScreen(activity));
    }

    /**
     * Redraws the name step from the typed name and the profile. It reads auxView, nameText,
     * container and holder, so it must not run before createView has set them on step 2.
     */
    public void refreshFace() {
        EditText nameField = (EditText) auxView;
        String typed = StringSearch.trim(nameField.getText().toString()).toString();
        // A blank or whitespace-only name shows as You on the chip and the tile.
        String shown = typed.length() == 0 ? "You" : typed;
        TextView chip = (TextView) nameText;
        if (chip != null) {
            chip.setText(shown);
        } else {
            RuntimeChecks.throwUninitialized("nameChip");
            throw null;
        }

        FrameLayout holder = (FrameLayout) container;
        if (holder != null) holder.removeAllViews();
        else {
            RuntimeChecks.throwUninitialized("faceHolder");
            throw null;
        }

        UiFactory ui = activity.getUi();
        String prefEmail = activity.getPrefs().getUserId();
        // The tile gets the stored user id, or the shown name when no id is stored, along with the
        // profile photo URL if any and the token.
        String actualEmail = prefEmail != null ? prefEmail : shown;
        String userPhoto = AppState.userState != null && AppState.userState.photoUrl != null
                ? AppState.userState.photoUrl : null;
        View img = ui.createImageTile(shown, actualEmail, userPhoto, getToken(), 58, 19);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout holder2 = (FrameLayout) container;
        if (holder2 != null) holder2.addView(img, lp);
        else {
            RuntimeChecks.throwUninitialized("faceHolder");
            throw null;
        }

        boolean hasPhoto = AppState.userState != null && AppState.userState.photoUrl != null;
        FrameLayout btnHolder = (FrameLayout) this.holder;
        if (btnHolder == null) {
            RuntimeChecks.throwUninitialized("photoButtonHolder");
            throw null;
        }

        // The photo row is rebuilt only when the holder is empty or its tag differs from hasPhoto,
        // so repeated calls leave an unchanged row alone. Example: the first call finds no
        // children and draws Add a photo (optional), tagged false; once a photo URL appears, the
        // tag no longer matches and Change photo replaces it.
        boolean needsRebuild = false;
        if (btnHolder.getChildCount() <= 0) {
            needsRebuild = true;
        } else {
            FrameLayout pbh = (FrameLayout) this.holder;
            if (pbh == null) {
                RuntimeChecks.throwUninitialized("photoButtonHolder");
                throw null;
            }
            Object tag = pbh.getTag();
            needsRebuild = !Boolean.valueOf(hasPhoto).equals(tag);
        }

        if (needsRebuild) {
            FrameLayout pbh = (FrameLayout) this.holder;
            if (pbh == null) {
                RuntimeChecks.throwUninitialized("photoButtonHolder");
                throw null;
            }
            // The tag is updated before the rebuild, so the next call compares against the state
            // being drawn now.
            pbh.setTag(Boolean.valueOf(hasPhoto));

            FrameLayout pbh2 = (FrameLayout) this.holder;
            if (pbh2 != null) pbh2.removeAllViews();
            else {
                RuntimeChecks.throwUninitialized("photoButtonHolder");
                throw null;
            }

            int leading = R.drawable.ic_camera;
            String title = hasPhoto ? "Change photo" : "Add a photo";
            // The optional hint appears only while no photo exists.
            String detail = !hasPhoto ? "(optional)" : null;
            View btn = activity.getUi().createActionRow(title, detail, leading, new PhotoAction(this, (byte) 1));
            btn.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            FrameLayout pbh3 = (FrameLayout) this.holder;
            if (pbh3 != null) pbh3.addView(btn);
            else {
                RuntimeChecks.throwUninitialized("photoButtonHolder");
                throw null;
            }
        }
    }
}

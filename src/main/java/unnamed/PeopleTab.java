/*
 * Shows a full-screen map of people, a top bar with a group picker and two buttons, and a
 * draggable bottom sheet. The sheet switches between a list of people who share with the user and
 * a list of people who can see the user. refresh() reads the shared AppState and preferences, then
 * rebuilds the banners, reconciles the person rows by id, rebuilds the empty state, and groups
 * located people into map clusters by place or by 50 m proximity. Snapshot lists such as
 * lastBannerState, lastGroupState and sharingState let repeated refreshes skip work when their
 * inputs are equal. createView must run before refresh, applyInsets and the sheet methods, because
 * they use the views it assigns.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.whereareyou.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;

public final class PeopleTab extends BaseScreen {
  /**
   * Returned by getCacheKey as this screen's key.
   */
  public final ScreenKey tab = ScreenKey.PEOPLE;
  public FrameLayout root;
  public PeopleMap map;
  public LinearLayout topBar;
  public FrameLayout groupsButton;
  public FrameLayout meButton;
  public LinearLayout peoplePanel;
  public LinearLayout sharingPanel;
  public TextView chipPeople;
  public TextView chipSharing;
  public LinearLayout sheet;
  public LinearLayout grip;
  public LinearLayout sheetContent;
  public LinearLayout banners;
  public LinearLayout list;
  public LinearLayout emptyState;
  public FrameLayout picker;
  public FrameLayout groupIcon;
  public TextView groupName;
  public TextView groupCount;
  public ImageView chevron;
  public FrameLayout locateButton;

  /**
   * True while the "You're sharing with" panel is shown instead of the people panel; handlesBack
   * clears it before letting back go elsewhere.
   */
  public boolean sharing;
  /**
   * Top system inset in pixels; it shrinks sheetHeight and feeds the top bar margin and the
   * camera's top padding.
   */
  public int topInset;
  /**
   * Bottom system inset in pixels, added to the sheet content's bottom padding so the last row can
   * scroll clear of it.
   */
  public int bottomInset;
  /**
   * Full sheet height in pixels, set by updateSheetLayout; it stays 0 until the first layout, and
   * fitMapToPeople waits for it to be non-zero.
   */
  public int sheetHeight;
  /**
   * Height of sheet that stays visible when collapsed; collapsedHeight() turns it into the
   * collapsed translationY.
   */
  public int collapsedOffset;
  /**
   * Root height used for the last sheet layout; applyInsets skips relayout when the height and top
   * inset are unchanged.
   */
  public int lastRootHeight;
  public float touchDownX;
  public float touchDownY;

  public VelocityTracker velocityTracker;

  /**
   * Person rows keyed by person id in list order, kept across refreshes so existing rows are
   * updated rather than recreated.
   */
  public final LinkedHashMap<String, PersonRow> rowViews;
  /**
   * The invite row at the end of the list; refresh removes it and builds a fresh one on each full
   * pass.
   */
  public LinearLayout inviteRow;
  /**
   * Included in both the group and the sharing snapshots, so any change to it makes the next
   * refresh rebuild those parts even when the data is equal.
   */
  public int refreshTick;
  /**
   * Last inputs of the people-list part of refresh; equal inputs end refresh early, before the map
   * pins are touched.
   */
  public List<Object> lastGroupState;
  /**
   * Last inputs of the banner part of refresh: requests, sharing flag, signed-in flag, pending
   * update and download percent.
   */
  public List<Object> lastBannerState;
  /**
   * Last inputs of refreshSharingPanel; refreshTabs sets it to null to force a rebuild.
   */
  public List<Object> sharingState;
  /**
   * "name|photoUrl" of the signed-in user, used to rebuild the profile button only when either
   * changes.
   */
  public String lastMeKey;
  /**
   * Produces the badge TextView on first getValue; refresh reattaches that same view each time the
   * profile button is rebuilt.
   */
  public final LazyValue countBadge;

  /**
   * Place objects for the map, filtered by the selected group in updateMapPins; starts empty.
   */
  public List pins;
  /**
   * Clusters from the last refresh, keyed "place:<placeId>" or "near:<sorted ids joined by dots>",
   * each with two or more people.
   */
  public Map<String, List<Person>> clusters;

  /**
   * Photo URLs already handed to BitmapCache.load, so each missing avatar is requested once
   * however often markers are rebuilt.
   */
  public final LinkedHashSet<String> requestedAvatars;

  /**
   * Key of the people set and filter that the camera was last fitted to; a repeat key skips the
   * fit unless it is forced.
   */
  public String lastSharingKey;
  /**
   * Whether the camera has been fitted before; the previous value is passed to MapCameraAction
   * with each fit.
   */
  public boolean mapFitted;

  /**
   * The collections start empty rather than null, so updateMapPins, clusters and avatar lookups
   * work before the first refresh, and the badge is only built when refresh first asks for it.
   */
  public PeopleTab(MainActivity activity) {
    super(activity);
    TabAction badgeFactory = new TabAction(this, (byte) 14);
    countBadge = new LazyValue(badgeFactory);
    rowViews = new LinkedHashMap<>();
    pins = Collections.emptyList();
    clusters = Collections.emptyMap();
    requestedAvatars = new LinkedHashSet<>();
  }

  /**
   * Counts group members other than the signed-in user by comparing ids; with no user signed in
   * the comparison is against null, so every member counts. Example: members [me, a, b] give 2.
   */
  public static int countMembers(GroupInfo group) {
    List members = group.members;
    if (members.isEmpty()) {
      return 0;
    }
    int count = 0;
    for (Object item : members) {
      String memberId = ((GroupMember) item).id;
      UserProfile user = AppState.userState;
      if (!memberId.equals(user != null ? user.id : null)) {
        count++;
      }
    }
    return count;
  }

  /**
   * Turns a count into the picker subtitle: 0 gives "Just you", 1 gives "1 person", 5 gives "5
   * people".
   */
  public static String peopleLabel(int count) {
    if (count == 0) {
      return "Just you";
    }
    if (count == 1) {
      return "1 person";
    }
    return count + " people";
  }

  /**
   * Builds a centred, clickable icon-and-label row on a rounded background; the ripple flag is on
   * only when bg is the selected colour.
   */
  public final LinearLayout buildOptionRow(String label, int iconRes, int bg, int fg, Task onClick) {
    LinearLayout linearLayout = activity.getUi().createHorizontalLayout(8);
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), bg, 16, null, 12), 16, bg == Palette.SELECTED_BG));
    linearLayout.setClickable(true);
    linearLayout.setFocusable(true);
    linearLayout.setContentDescription(label);
    linearLayout.setOnClickListener(new ActionClickListener(onClick, (byte) 5));
    linearLayout.addView(activity.getUi().createIcon(iconRes, fg, 18));
    linearLayout.addView(UiFactory.createText(activity.getUi(), label, 14.0f, fg, true, false, 48));
    return linearLayout;
  }

  /**
   * Builds one row of the group list; it is marked selected and given a check icon when the stored
   * "group_filter" equals groupId. Objects.equals also treats a null groupId as selected when no
   * filter is stored.
   */
  public final LinearLayout buildGroupRow(String groupId, String name, String meta, int iconRes, int iconBg) {
    LinearLayout linearLayout = activity.getUi().createHorizontalLayout(12);
    boolean selected = Objects.equals(activity.getPrefs().sharedPreferences.getString("group_filter", null), groupId);
    linearLayout.setBackground(activity.getUi().createRippleDrawable(selected ? UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.accentSoft, 16, null, 12) : null, 16, false));
    linearLayout.setPadding(activity.getUi().dp(12), activity.getUi().dp(10), activity.getUi().dp(12), activity.getUi().dp(10));
    linearLayout.setClickable(true);
    linearLayout.setFocusable(true);
    linearLayout.setContentDescription(name + ", " + meta);
    linearLayout.setSelected(selected);
    // -1 is passed as the icon colour for the circle.
    linearLayout.addView(activity.getUi().createIconCircle(iconRes, iconBg, -1, 40, 20, 19));
    LinearLayout texts = activity.getUi().createVerticalLayout();
    texts.addView(UiFactory.createText(activity.getUi(), name, 15.0f, Palette.text, true, false, 48));
    linearLayout.addView(texts, LayoutUtils.addViewWithParams(texts, activity.getUi().createBodyText(meta, 13.0f), UiFactory.createParams(activity.getUi(), 0, 1, 3), activity));
    if (selected) {
      linearLayout.addView(activity.getUi().createIcon(app.whereareyou.R.drawable.ic_check, Palette.accent, 20));
    }
    linearLayout.setOnClickListener(new TabItemClickListener(this, groupId, (byte) 2));
    return linearLayout;
  }

  /**
   * Builds one map marker from a person's status, or returns null when the status has no point, so
   * callers must skip nulls. The avatar comes from the bitmap cache; when it is missing the marker
   * is drawn without it and a load is started.
   */
  public final MapPin toMarker(Person person) {
    LocationInfo status = person.status;
    String kind = status.kind;
    GeoPoint point = status.point;
    if (point == null) {
      return null;
    }
    String avatar = person.photoUrl;
    Bitmap bitmap;
    if (avatar != null) {
      bitmap = (Bitmap) BitmapCache.cache.get(avatar);
      if (bitmap == null) {
        // Request each missing avatar only once
        if (requestedAvatars.add(avatar)) {
          BitmapCache.load(avatar, getToken(), new TabCallback(this, (byte) 1));
        }
        bitmap = null;
      }
    } else {
      bitmap = null;
    }
    String id = person.id;
    String name = person.name;
    int color = Palette.colorFor(id);
    int statusColor = Palette.colorForStatus(kind);
    boolean stale = kind.equals("stale");
    double lat = point.lat;
    double lng = point.lng;
    String markerAvatar = person.photoUrl;
    Integer battery = status.battery;
    PhoneState phone = person.phone;
    boolean charging = phone != null && phone.charging;
    // The small dot is shown only for "at_place" and "in_transit", matching the dot drawn on list
    // avatars in refresh.
    boolean hasDot = kind.equals("at_place") || kind.equals("in_transit");
    Integer speed = status.speedKmh;
    String placeName;
    String label;
    // Label: "At <place>" for an "at_place" status with a place name, the time since the fix for
    // "stale", and none otherwise.
    if (kind.equals("at_place") && (placeName = status.placeName) != null) {
      label = "At ".concat(placeName);
    } else if (kind.equals("stale")) {
      label = ApiClient.formatTimeSince(point.time);
    } else {
      label = null;
    }
    Number since;
    String sublabel;
    if (kind.equals("at_place") && (since = status.since) != null) {
      // Whole minutes since the status began, raised to at least 1 so a fresh arrival reads "for 1
      // min" rather than "for 0 min".
      long minutes = (System.currentTimeMillis() - since.longValue()) / 60000L;
      if (minutes < 1L) {
        minutes = 1L;
      }
      // Under 60 min shows minutes, under 2880 min (48 h) whole hours, otherwise whole days.
      // Example: 90 min gives "for 1 h", 2000 min gives "for 33 h", 3000 min gives "for 2 d".
      sublabel = minutes < 60L ? "for " + minutes + " min" : minutes < 2880L ? "for " + minutes / 60L + " h" : "for " + minutes / 1440L + " d";
    } else {
      sublabel = null;
    }
    return new MapPin(id, name, color, statusColor, stale, lat, lng, bitmap, markerAvatar, battery, charging, hasDot, speed, null, null, label, sublabel, 24576);
  }

  /**
   * Returns the user's group whose id equals the stored "group_filter", or null when there is no
   * filter, no signed-in user, or the id is not among the user's groups; null callers treat as
   * "Everyone".
   */
  public final GroupInfo findSelectedGroup() {
    String filter = activity.getPrefs().sharedPreferences.getString("group_filter", null);
    if (filter != null) {
      UserProfile user = AppState.userState;
      if (user != null) {
        for (Object item : user.groups) {
          if (((GroupInfo) item).id.equals(filter)) {
            return (GroupInfo) item;
          }
        }
        return null;
      }
    }
    return null;
  }

  /**
   * Keeps the locate button 12 dp above the visible top of the sheet by lifting it by the visible
   * sheet height, and hides it once the sheet is pulled up past 60% of its collapsed translation.
   */
  public final void updateLocateButton() {
    locateButton.setTranslationY(-(float) expandedOffset() - activity.getUi().dp(12));
    // Example: with collapsedHeight 1000 px, a translationY of 500 px is below 600, so the button
    // is hidden; at 700 px it is shown.
    boolean hidden = sheet.getTranslationY() < collapsedHeight() * 0.6f;
    locateButton.setAlpha(hidden ? 0.0f : 1.0f);
    locateButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    PeopleMap peopleMap = map;
    // The same visible sheet height is handed to the map once it is ready, so map content is laid
    // out above the sheet.
    int bottom = expandedOffset();
    peopleMap.runWhenReady(new ScreenRenderer(peopleMap, bottom));
  }

  /**
   * Stores the flag, but it only touches views once createView has built sharingPanel, so it can
   * be called before the screen exists. Turning sharing on also asks AppState to load the SHARING
   * source.
   */
  public final void setSharing(boolean on) {
    sharing = on;
    if (sharingPanel != null) {
      refreshTabs();
      if (on) {
        AppState.loadSources(activity, new DataSource[]{DataSource.SHARING});
      }
    }
  }

  /**
   * Animates the sheet's translationY from where it is now to 0 (expanded) or collapsedHeight()
   * (collapsed) over 260 ms with deceleration. The grip's spoken description is updated first so
   * it matches the target state.
   */
  public final void animateSheet(boolean expand) {
    grip.setContentDescription(expand ? "People list, expanded. Double tap to collapse" : "People list, collapsed. Double tap to expand");
    float to = expand ? 0.0f : collapsedHeight();
    ValueAnimator animator = ValueAnimator.ofFloat(sheet.getTranslationY(), to);
    animator.setDuration(260L);
    animator.setInterpolator(new DecelerateInterpolator(1.6f));
    animator.addUpdateListener(new SheetAnimatorListener(this, (byte) 1));
    animator.start();
  }

  /**
   * Selected chips get a filled background, white text (-1) and the bold font; unselected ones get
   * the surface colour, an outline and the semibold font.
   */
  public final void styleChip(TextView chip, boolean selected) {
    chip.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), selected ? Palette.SELECTED_BG : Palette.surface, 14, selected ? null : Integer.valueOf(Palette.OUTLINE), 8), 14, selected));
    chip.setTextColor(selected ? -1 : Palette.textSecondary);
    chip.setTypeface(selected ? FontLoader.load(activity, app.whereareyou.R.font.inter_bold) : FontLoader.load(activity, app.whereareyou.R.font.inter_semibold));
    chip.setSelected(selected);
  }

  /**
   * Returns the people who share with the user (theyShare), in the order of the user's people
   * list. When a group is selected, only those whose id appears among that group's member ids are
   * kept.
   */
  public final ArrayList<Person> visiblePeople() {
    UserProfile user = AppState.userState;
    List people = user != null ? user.people : null;
    if (people == null) {
      people = Collections.emptyList();
    }
    ArrayList<Person> listed = new ArrayList<>();
    for (Object item : people) {
      if (((Person) item).theyShare) {
        listed.add((Person) item);
      }
    }
    GroupInfo selectedGroup = findSelectedGroup();
    if (selectedGroup == null) {
      return listed;
    }
    List members = selectedGroup.members;
    ArrayList<String> memberIds = new ArrayList<>(members.size());
    for (Object member : members) {
      memberIds.add(((GroupMember) member).id);
    }
    // A set of member ids makes each membership check a hash lookup instead of a scan of the
    // member list.
    Set<String> ids = new LinkedHashSet<>(memberIds);
    ArrayList<Person> result = new ArrayList<>();
    for (Person person : listed) {
      if (ids.contains(person.id)) {
        result.add(person);
      }
    }
    return result;
  }

  /**
   * Visible height of the sheet in pixels: full height minus how far it is pushed down. Example:
   * sheetHeight 1800 and translationY 1000 give 800.
   */
  public final int expandedOffset() {
    float height = sheetHeight;
    return (int) (height - sheet.getTranslationY());
  }

  /**
   * Builds the view tree in z-order: the map fills the root, then the top bar, the locate button,
   * the bottom sheet, and last the hidden picker layer, which also has the highest elevation so it
   * covers the rest. The fields it assigns are the ones refresh and the sheet methods read later.
   */
  @Override
  public final View createView() {
    root = new FrameLayout(activity);
    PeopleMap peopleMap = new PeopleMap(activity, activity.getUi());
    map = peopleMap;
    peopleMap.listener = new TabCallback(this, (byte) 0);
    // -1 is MATCH_PARENT, so the map fills the whole root behind everything else.
    root.addView(peopleMap.mapView, new FrameLayout.LayoutParams(-1, -1));
    LinearLayout bar = activity.getUi().createHorizontalLayout(10);
    bar.setClipChildren(false);
    topBar = bar;
    FrameLayout pickerWrap = new FrameLayout(activity);
    LinearLayout groupPicker = activity.getUi().createHorizontalLayout(10);
    // A mostly opaque white pill; a 999 dp radius rounds the ends fully whatever the height.
    groupPicker.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), Color.argb(235, 255, 255, 255), 999, null, 12), 999, false));
    groupPicker.setElevation(activity.getUi().dpFloat(3.0f));
    groupPicker.setPadding(activity.getUi().dp(6), activity.getUi().dp(6), activity.getUi().dp(12), activity.getUi().dp(6));
    groupPicker.setClickable(true);
    groupPicker.setFocusable(true);
    groupIcon = activity.getUi().createIconCircle(app.whereareyou.R.drawable.ic_globe, Palette.SELECTED_BG, -1, 34, 17, 17);
    groupPicker.addView(groupIcon);
    LinearLayout textWrap = activity.getUi().createVerticalLayout();
    TextView nameView = UiFactory.createText(activity.getUi(), "Everyone", 15.0f, Palette.text, true, false, 48);
    UiFactory.setSingleLine(nameView);
    groupName = nameView;
    // Starts empty; refresh fills it with peopleLabel's text.
    TextView countView = UiFactory.createText(activity.getUi(), "", 12.0f, Palette.textMuted, false, false, 56);
    UiFactory.setSingleLine(countView);
    groupCount = countView;
    textWrap.addView(groupName);
    textWrap.addView(groupCount, UiFactory.createParams(activity.getUi(), 0, 1, 3));
    groupPicker.addView(textWrap, new LinearLayout.LayoutParams(0, -2, 1.0f));
    chevron = activity.getUi().createIcon(app.whereareyou.R.drawable.ic_chevron_down, Palette.ICON_MUTED, 16);
    groupPicker.addView(chevron);
    groupPicker.setContentDescription("Change group");
    groupPicker.setOnClickListener(new TabClickListener(this, (byte) 1));
    // 8388627 is START | CENTER_VERTICAL, so the pill keeps its own width at the start of the
    // space the bar gives it.
    pickerWrap.addView(groupPicker, new FrameLayout.LayoutParams(-2, -2, 8388627));
    // Weight 1 with zero width lets the picker take the room the two fixed buttons leave.
    topBar.addView(pickerWrap, new LinearLayout.LayoutParams(0, -2, 1.0f));
    FrameLayout groups = UiFactory.createIconButton(activity.getUi(), app.whereareyou.R.drawable.ic_people, "Groups", 0, 0, 46, new TabAction(this, (byte) 5), 12);
    groupsButton = groups;
    topBar.addView(groups);
    // The profile button starts empty; refresh adds the avatar tile and the badge once a user is
    // signed in. Clipping is off so the badge can overhang its corner.
    FrameLayout profile = new FrameLayout(activity);
    profile.setClipChildren(false);
    profile.setBackground(activity.getUi().createRipple(Palette.surface));
    profile.setElevation(activity.getUi().dpFloat(3.0f));
    profile.setPadding(activity.getUi().dp(3), activity.getUi().dp(3), activity.getUi().dp(3), activity.getUi().dp(3));
    profile.setContentDescription("Your account and settings");
    profile.setClickable(true);
    profile.setFocusable(true);
    profile.setOnClickListener(new TabClickListener(this, (byte) 3));
    meButton = profile;
    topBar.addView(profile, new LinearLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48)));
    FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1, -2, 48);
    barParams.leftMargin = activity.getUi().dp(16);
    barParams.rightMargin = activity.getUi().dp(16);
    root.addView(topBar, barParams);
    FrameLayout locate = activity.getUi().createIconButton(app.whereareyou.R.drawable.ic_locate, new TabAction(this, (byte) 11), "Show everyone");
    locateButton = locate;
    // 8388693 is BOTTOM | END; the vertical position is then set by translation in
    // updateLocateButton.
    FrameLayout.LayoutParams locateParams = new FrameLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48), 8388693);
    locateParams.rightMargin = activity.getUi().dp(16);
    root.addView(locate, locateParams);
    LinearLayout sheetView = activity.getUi().createVerticalLayout();
    // This uniform radius is replaced below by per-corner radii, given as x/y pairs for top-left,
    // top-right, bottom-right and bottom-left.
    GradientDrawable sheetBackground = UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 28, null, 12);
    // Only the top corners are rounded
    sheetBackground.setCornerRadii(new float[]{activity.getUi().dpFloat(28.0f), activity.getUi().dpFloat(28.0f), activity.getUi().dpFloat(28.0f), activity.getUi().dpFloat(28.0f), 0.0f, 0.0f, 0.0f, 0.0f});
    sheetView.setBackground(sheetBackground);
    sheetView.setElevation(activity.getUi().dpFloat(12.0f));
    LinearLayout handleRow = activity.getUi().createVerticalLayout();
    handleRow.setGravity(Gravity.CENTER_HORIZONTAL);
    // A 48 dp minimum height keeps the grip an adequate touch target although the visible handle
    // is only 5 dp tall.
    handleRow.setMinimumHeight(activity.getUi().dp(48));
    handleRow.setPadding(activity.getUi().dp(20), activity.getUi().dp(10), activity.getUi().dp(20), activity.getUi().dp(10));
    handleRow.setContentDescription("People list, collapsed. Double tap to expand");
    handleRow.setClickable(true);
    handleRow.setFocusable(true);
    handleRow.setOnClickListener(new TabClickListener(this, (byte) 0));
    grip = handleRow;
    View handle = new View(activity);
    handle.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.OUTLINE, 3, null, 12));
    handleRow.addView(handle, new LinearLayout.LayoutParams(activity.getUi().dp(40), activity.getUi().dp(5)));
    sheetView.addView(grip, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    // The grip carries both a click listener and a touch listener.
    grip.setOnTouchListener(new SheetTouchListener(this));
    ScrollView scrollView = new ScrollView(activity);
    scrollView.setVerticalScrollBarEnabled(false);
    scrollView.setClipToPadding(false);
    LinearLayout content = activity.getUi().createVerticalLayout();
    // bottomInset is usually still 0 here; applyInsets repads this view when a real bottom inset
    // arrives.
    content.setPadding(activity.getUi().dp(16), 0, activity.getUi().dp(16), activity.getUi().dp(16) + bottomInset);
    sheetContent = content;
    banners = activity.getUi().createVerticalLayout();
    list = activity.getUi().createVerticalLayout();
    LinearLayout empty = activity.getUi().createVerticalLayout();
    // Hidden until refresh decides between the loader, the error, the empty message and nothing.
    empty.setVisibility(View.GONE);
    emptyState = empty;
    LinearLayout tabRow = activity.getUi().createHorizontalLayout(8);
    tabRow.setPadding(0, 0, 0, activity.getUi().dp(10));
    // Both chips share one row at equal weights, so long labels are ellipsized by makeChip rather
    // than wrapping.
    chipPeople = makeChip("Sharing with you", new TabAction(this, (byte) 0));
    chipSharing = makeChip("You're sharing with", new TabAction(this, (byte) 1));
    tabRow.addView(chipPeople, new LinearLayout.LayoutParams(0, -2, 1.0f));
    tabRow.addView(chipSharing, new LinearLayout.LayoutParams(0, -2, 1.0f));
    content.addView(tabRow, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    peoplePanel = activity.getUi().createVerticalLayout();
    peoplePanel.addView(banners, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    peoplePanel.addView(list, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    peoplePanel.addView(emptyState, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    content.addView(peoplePanel, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    sharingPanel = activity.getUi().createVerticalLayout();
    content.addView(sharingPanel, UiFactory.createParams(activity.getUi(), 0, 0, 7));
    // Called only now because it dereferences both chips and both panels, which must all exist.
    refreshTabs();
    scrollView.addView(content);
    // Zero height with weight 1 makes the scroll view fill the sheet under the grip once the sheet
    // has an explicit height.
    sheetView.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
    sheet = sheetView;
    // Gravity 80 is BOTTOM; the height is wrap-content until updateSheetLayout sets it explicitly.
    root.addView(sheetView, new FrameLayout.LayoutParams(-1, -2, 80));
    FrameLayout pickerLayer = new FrameLayout(activity);
    pickerLayer.setVisibility(View.GONE);
    pickerLayer.setElevation(activity.getUi().dpFloat(24.0f));
    picker = pickerLayer;
    root.addView(pickerLayer, new FrameLayout.LayoutParams(-1, -1));
    root.addOnLayoutChangeListener(new SheetLayoutListener(this, (byte) 2));
    return root;
  }

  @Override
  public final ScreenKey getCacheKey() {
    return tab;
  }

  @Override
  public final void onPause() {
    map.stop();
  }

  @Override
  public final void onResume() {
    map.start();
  }

  /**
   * Back closes the picker first, then leaves the sharing panel; only when neither applies does it
   * return false so the back press is handled elsewhere.
   */
  @Override
  public final boolean handlesBack() {
    if (picker.getVisibility() == View.VISIBLE) {
      hidePicker();
      return true;
    }
    if (sharing) {
      setSharing(false);
      return true;
    }
    return false;
  }

  /**
   * Refreshes in stages: banners when their snapshot changes, the sharing panel when it is
   * visible, then (only when the group snapshot changes) the picker, profile button, person rows,
   * invite row, empty state and map. The snapshots compare by List.equals, so they rely on the
   * equals of the AppState objects they hold.
   */
  @Override
  public final void refresh() {
    DataSource source = DataSource.PEOPLE;
    UserProfile user = AppState.userState;
    List<Object> bannerState = Arrays.<Object>asList(AppState.friendState, activity.getPrefs().isSharing(), user != null, AppState.pendingUpdate, AppState.downloadPercent);
    // Banners are rebuilt from scratch because there are at most three and their order and margins
    // depend on which are present.
    if (!bannerState.equals(lastBannerState)) {
      lastBannerState = bannerState;
      banners.removeAllViews();
      RequestsData requestState = AppState.friendState;
      List pending = requestState != null ? requestState.waiting : null;
      if (pending == null) {
        pending = Collections.emptyList();
      }
      if (!pending.isEmpty()) {
        String text;
        if (pending.size() == 1) {
          WaitingItem request = (WaitingItem) pending.get(0);
          PersonRef from = request.person;
          String requestGroup = request.groupName;
          String kind = request.kind;
          String who = from.name;
          // Uses only the first word of the name, e.g. "Ana Maria Lopez" gives "Ana". A blank name
          // splits to one empty word, so the full name is kept.
          String firstName = who.trim().split("\\s+")[0];
          if (firstName.length() != 0) {
            who = firstName;
          }
          // A "code" request for a group reads as someone asking to join, any other group request
          // as an invitation to you, and anything else as a request to see your location.
          text = request.type.equals("code") && kind.equals("group") ? who + " wants to join " + requestGroup
                  : kind.equals("group") ? who + " invited you to " + requestGroup
                  : who.concat(" wants to see where you are");
        } else {
          text = pending.size() + " requests waiting for you";
        }
        banners.addView(buildBanner(app.whereareyou.R.drawable.ic_mail, Palette.accentSoft, Palette.BANNER_FG, text, "Review", new TabAction(this, (byte) 2)),
                UiFactory.createParams(activity.getUi(), 0, 4, 3));
      }
      // The sharing-off banner appears only for a signed-in user.
      if (!activity.getPrefs().isSharing() && AppState.userState != null) {
        banners.addView(buildBanner(app.whereareyou.R.drawable.ic_pause, Palette.warningBg, Palette.warningText,
                "Your sharing is off. Nobody can see you.", "Turn on", new TabAction(this, (byte) 3)),
                UiFactory.createParams(activity.getUi(), 0, 8, 3));
      }
      UpdateInfo updateInfo = AppState.pendingUpdate;
      if (updateInfo != null) {
        Integer percent = AppState.downloadPercent;
        // A null percent means the update is ready but not downloading; otherwise the action text
        // shows the progress, e.g. "37%".
        String text = percent == null ? "Version " + updateInfo.version + " is ready. You stay signed in."
                : "Downloading the update";
        String actionText = percent == null ? "Update" : percent + "%";
        LinearLayout banner = buildBanner(app.whereareyou.R.drawable.ic_refresh, Palette.accentSoft, Palette.BANNER_FG, text, actionText,
                new BoundAction(this, updateInfo, (byte) 12));
        UiFactory ui = activity.getUi();
        // The update banner gets a 4 dp top margin when it is first and 8 dp when it follows
        // another banner.
        banners.addView(banner, UiFactory.createParams(ui, 0, banners.getChildCount() == 0 ? 4 : 8, 3));
      }
      // With no banners the container is hidden and the list loses its 10 dp gap, so the first row
      // sits right under the chips.
      banners.setVisibility(banners.getChildCount() == 0 ? View.GONE : View.VISIBLE);
      LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) list.getLayoutParams();
      listParams.topMargin = banners.getChildCount() == 0 ? 0 : activity.getUi().dp(10);
    }
    // Runs before the group snapshot check, so the sharing panel can update when nothing about
    // people changed; it has its own snapshot inside.
    if (sharing) {
      refreshSharingPanel();
    }
    String filter = activity.getPrefs().sharedPreferences.getString("group_filter", null);
    // The PEOPLE load state is part of the snapshot so loading, failing and finishing each rebuild
    // the empty state even when the user data is equal.
    List<Object> groupState = Arrays.<Object>asList(user, AppState.friendState, activity.getPrefs().isSharing(), filter, refreshTick, AppState.getLoadState(source));
    // An unchanged snapshot also skips the pin and camera updates at the end of this method.
    if (groupState.equals(lastGroupState)) {
      return;
    }
    lastGroupState = groupState;
    GroupInfo selectedGroup = findSelectedGroup();
    ArrayList<Person> people = visiblePeople();
    groupName.setText(selectedGroup != null ? selectedGroup.name : "Everyone");
    // With a group selected the count is its members other than you; with "Everyone" it is the
    // number of visible people.
    groupCount.setText(peopleLabel(selectedGroup != null ? countMembers(selectedGroup) : people.size()));
    // groupName sits in textWrap inside the group pill, so its grandparent is the pill whose
    // spoken description is updated.
    ViewParent parent = groupName.getParent().getParent();
    View pickerView = parent instanceof View ? (View) parent : null;
    if (pickerView != null) {
      pickerView.setContentDescription(groupName.getText() + ", " + groupCount.getText() + ". Change group");
    }
    // first holds the icon resource and second the colour; "Everyone" uses the globe icon on the
    // selected colour.
    ChoiceItem style;
    if (selectedGroup != null) {
      style = GroupStyles.styleFor(selectedGroup);
    } else {
      style = new ChoiceItem(Integer.valueOf(app.whereareyou.R.drawable.ic_globe), Integer.valueOf(Palette.SELECTED_BG));
    }
    groupIcon.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), ((Number) style.second).intValue(), 17, null, 12));
    ((ImageView) groupIcon.getChildAt(0)).setImageResource(((Number) style.first).intValue());
    UserProfile me = AppState.userState;
    if (me != null) {
      String displayName = me.name;
      String meKey = displayName + "|" + me.photoUrl;
      // The profile button is rebuilt only when the name or photo URL changes, not on every
      // refresh.
      if (!meKey.equals(lastMeKey)) {
        lastMeKey = meKey;
        meButton.removeAllViews();
        UiFactory ui = activity.getUi();
        // An empty profile name falls back to the name stored in preferences, then to "Me".
        if (displayName.length() == 0) {
          displayName = activity.getPrefs().getName();
          if (displayName == null) {
            displayName = "Me";
          }
        }
        String meId = me.id;
        // An empty user id is replaced by "me" when building the avatar tile.
        meButton.addView(ui.createImageTile(displayName, meId.length() == 0 ? "me" : meId, me.photoUrl, getToken(), 40, 20),
                new FrameLayout.LayoutParams(activity.getUi().dp(40), activity.getUi().dp(40)));
        // removeAllViews above detached the badge, so the same lazily created badge view can be
        // added again without having two parents.
        TextView badge = (TextView) countBadge.getValue();
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, activity.getUi().dp(20), 8388661);
        // Negative margins push the badge 6 dp past the top-end corner of the button, which the
        // button's disabled clipping allows.
        badgeParams.topMargin = -activity.getUi().dp(6);
        badgeParams.setMarginEnd(-activity.getUi().dp(6));
        meButton.addView(badge, badgeParams);
      }
    }
    // Rows are reconciled by id: rows for people no longer visible are removed, new ids get new
    // rows, and existing rows are updated in place and moved to their new index.
    ArrayList<String> ids = new ArrayList<>(people.size());
    for (Person person : people) {
      ids.add(person.id);
    }
    // The invite row is taken out first so child indexes match person rows only while rows are
    // positioned.
    if (inviteRow != null) {
      list.removeView(inviteRow);
    }
    // Gone ids are gathered first and removed afterwards, since removing from rowViews while
    // iterating its key set would throw ConcurrentModificationException.
    ArrayList<String> goneIds = new ArrayList<>();
    for (String key : rowViews.keySet()) {
      if (!ids.contains(key)) {
        goneIds.add(key);
      }
    }
    for (String key : goneIds) {
      PersonRow row = rowViews.remove(key);
      if (row != null) {
        list.removeView(row.rowView);
      }
    }
    int index = 0;
    for (Person person : people) {
      String personId = person.id;
      PersonRow row = rowViews.get(personId);
      if (row == null) {
        row = new PersonRow(activity, activity.getUi());
        rowViews.put(personId, row);
      }
      View rowView = row.rowView;
      TextView statusView = row.statusView;
      MainActivity rowActivity = row.activity;
      ViewGroup avatarFrame = row.avatarFrame;
      LinearLayout tagsRow = row.tags;
      UiFactory rowUi = row.ui;
      boolean sharesWithMe = person.sharesWithMe;
      String name = person.name;
      row.id = person.id;
      LocationInfo status = person.status;
      String kind = status.kind;
      boolean hasDot = kind.equals("at_place") || kind.equals("in_transit");
      String avatar = person.photoUrl;
      boolean faded = kind.equals("stale") || !sharesWithMe;
      // The avatar tile is rebuilt only when this key changes, e.g. "Ana|null|true|false" for a
      // person without a photo who is moving and not faded.
      String avatarKey = name + "|" + avatar + "|" + hasDot + "|" + faded;
      if (!avatarKey.equals(row.avatarKey)) {
        row.avatarKey = avatarKey;
        avatarFrame.removeAllViews();
        View avatarView = row.ui.createImageTile(person.name, person.id, person.photoUrl, rowActivity.getPrefs().getSessionToken(), 48, 16);
        // Stale and non-sharing people are drawn at 60% opacity, the same condition as faded.
        if (!sharesWithMe || kind.equals("stale")) {
          avatarView.setAlpha(0.6f);
        }
        // The avatar sits at bottom-start (8388691) and the status dot at top-end (8388661) of the
        // frame.
        avatarFrame.addView(avatarView, new FrameLayout.LayoutParams(rowUi.dp(48), rowUi.dp(48), 8388691));
        if (hasDot) {
          View dot = new View(rowActivity);
          dot.setBackground(rowUi.createShape(Palette.MOVING_DOT, -1, 2));
          avatarFrame.addView(dot, new FrameLayout.LayoutParams(rowUi.dp(14), rowUi.dp(14), 8388661));
        }
      }
      row.nameView.setText(name);
      Integer speed;
      String statusText;
      // A person in transit with a known speed reads e.g. "Moving, 42 km/h"; otherwise the status
      // text is used.
      if (kind.equals("in_transit") && (speed = status.speedKmh) != null) {
        statusText = "Moving, " + speed + " km/h";
      } else {
        boolean stale = kind.equals("stale");
        statusText = status.text;
        if (stale) {
          // A stale battery level is misleading, so drop it
          Pattern pattern = Pattern.compile(" at \\d+% battery$");
          // The pattern only matches at the end, e.g. "Home at 40% battery" becomes "Home"; text
          // without such a suffix is unchanged.
          statusText = pattern.matcher(statusText).replaceAll("");
        }
      }
      statusView.setText(statusText);
      // At a place uses the success colour, in transit the accent, and everything else the muted
      // colour.
      statusView.setTextColor(kind.equals("at_place") ? Palette.SUCCESS_TEXT : kind.equals("in_transit") ? Palette.accent : Palette.textMuted);
      // Tags are cleared and rebuilt each time, since the live state and status chips can change
      // while the row is reused.
      tagsRow.removeAllViews();
      if (person.isLive()) {
        tagsRow.addView(row.liveTag);
      }
      // The live tag takes one of two tag slots: a live person shows "Live" plus one status chip,
      // anyone else up to two status chips.
      int tagLimit = person.isLive() ? 1 : 2;
      int taken = 0;
      for (Object item : ApiClient.buildStatusItems(person)) {
        if (taken >= tagLimit) {
          break;
        }
        taken++;
        StatusChip tag = (StatusChip) item;
        Severity tagKind = tag.kind;
        String tagText = tag.text;
        TextView pill;
        // Each Severity ordinal from 0 to 3 picks a neutral, success, warning or danger colour
        // pair; any other ordinal throws UnknownStateException.
        switch (tagKind.ordinal()) {
          case 0:
            pill = rowUi.createChip(tagText, Palette.NEUTRAL_BG, Palette.textSecondary, null);
            pill.setTypeface(FontLoader.load(rowActivity, app.whereareyou.R.font.inter_medium));
            break;
          case 1:
            pill = rowUi.createChip(tagText, Palette.SUCCESS_BG, Palette.SUCCESS_TEXT, null);
            break;
          case 2:
            pill = rowUi.createChip(tagText, Palette.warningBg, Palette.warningText, null);
            break;
          case 3:
            pill = rowUi.createChip(tagText, Color.parseColor("#FEE2E2"), Palette.DANGER_TEXT, null);
            break;
          default:
            throw new UnknownStateException(0);
        }
        tagsRow.addView(pill);
      }
      tagsRow.setVisibility(tagsRow.getChildCount() == 0 ? View.GONE : View.VISIBLE);
      String liveText = person.isLive() ? "Live" : null;
      // The spoken description joins the name, the status text as shown, "Live" when live, and the
      // first two status chip texts with ", ".
      ArrayList<String> description = new ArrayList<>();
      description.add(name);
      description.add(statusView.getText().toString());
      if (liveText != null) {
        description.add(liveText);
      }
      int described = 0;
      for (Object item : ApiClient.buildStatusItems(person)) {
        if (described >= 2) {
          break;
        }
        described++;
        description.add(((StatusChip) item).text);
      }
      rowView.setContentDescription(TextUtils.join(", ", description));
      // A row is moved only when it is not already at its index. Example: when the first person
      // disappears, the next row sits at 0 already once the gone row is removed, so it is not
      // touched.
      int position = list.indexOfChild(rowView);
      if (position != index) {
        if (position >= 0) {
          list.removeView(rowView);
        }
        // A new row or a moved row is removed first if attached, then inserted at its index with a
        // 10 dp top gap unless it is first.
        list.addView(rowView, index, UiFactory.createParams(activity.getUi(), 0, index == 0 ? 0 : 10, 3));
      }
      ((LinearLayout.LayoutParams) rowView.getLayoutParams()).topMargin = index == 0 ? 0 : activity.getUi().dp(10);
      index++;
    }
    boolean noPeople = people.isEmpty();
    if (inviteRow != null) {
      list.removeView(inviteRow);
    }
    inviteRow = null;
    // The invite row is added after the people only when someone is listed; an empty list uses the
    // empty state's own buttons instead.
    if (!noPeople) {
      LinearLayout invite = activity.getUi().createHorizontalLayout(12);
      invite.setPadding(activity.getUi().dp(2), activity.getUi().dp(4), activity.getUi().dp(2), activity.getUi().dp(4));
      invite.setBackground(activity.getUi().createRippleDrawable(null, 16, false));
      invite.setClickable(true);
      invite.setFocusable(true);
      String title = selectedGroup != null ? "Invite someone to ".concat(selectedGroup.name) : "Invite someone";
      invite.setContentDescription(title.concat(", by email or code"));
      invite.addView(activity.getUi().createIconCircle(app.whereareyou.R.drawable.ic_user_plus, Palette.accentSoft, Palette.accent, 48, 24, 22));
      LinearLayout inviteTexts = activity.getUi().createVerticalLayout();
      inviteTexts.addView(UiFactory.createText(activity.getUi(), title, 16.0f, Palette.accent, true, false, 48));
      invite.addView(inviteTexts, LayoutUtils.addViewWithParams(inviteTexts, activity.getUi().createBodyText("By email or code", 13.0f), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
      invite.setOnClickListener(new TabItemClickListener(selectedGroup, this, (byte) 0));
      inviteRow = invite;
      list.addView(invite, UiFactory.createParams(activity.getUi(), 0, 10, 3));
    }
    // Precedence: a loading PEOPLE source shows the loader and a failed one the error, even if
    // people are listed; otherwise the panel is hidden when someone is listed and shows the empty
    // message when nobody is.
    boolean empty = people.isEmpty();
    LoadState loadState = AppState.getLoadState(source);
    emptyState.removeAllViews();
    emptyState.setGravity(Gravity.CENTER_HORIZONTAL);
    emptyState.setPadding(activity.getUi().dp(8), activity.getUi().dp(12), activity.getUi().dp(8), activity.getUi().dp(8));
    if (loadState == LoadState.LOADING) {
      emptyState.setVisibility(View.VISIBLE);
      emptyState.addView(UiFactory.loadingView(activity.getUi()));
    } else if (loadState == LoadState.FAILED) {
      emptyState.setVisibility(View.VISIBLE);
      emptyState.addView(activity.getUi().createErrorMessage(new TabAction(this, (byte) 4)));
    } else if (!empty) {
      emptyState.setVisibility(View.GONE);
    } else {
      emptyState.setVisibility(View.VISIBLE);
      emptyState.addView(activity.getUi().createIconCircle(app.whereareyou.R.drawable.ic_people, Palette.accentSoft, Palette.accent, 56, 28, 26));
      // With a group selected the empty message names the group and offers one invite button bound
      // to that group; otherwise it offers invite, start a group and enter a code.
      if (selectedGroup != null) {
        TextView title = UiFactory.createText(activity.getUi(), "Only you in " + selectedGroup.name + " so far", 16.0f, Palette.text, true, false, 48);
        title.setGravity(Gravity.CENTER);
        emptyState.addView(title, UiFactory.createParams(activity.getUi(), 0, 12, 3));
        TextView hint = activity.getUi().createBodyText("Invite someone. Everyone in a group sees everyone.", 14.0f);
        hint.setGravity(Gravity.CENTER);
        emptyState.addView(hint, UiFactory.createParams(activity.getUi(), 0, 4, 3));
        emptyState.addView(UiFactory.createPrimaryButton(activity.getUi(), "Invite someone", 0, 0, null, null, null, new BoundAction(this, selectedGroup, (byte) 13), 62),
                UiFactory.createParams(activity.getUi(), 0, 16, 3));
      } else {
        TextView title = UiFactory.createText(activity.getUi(), "Nobody here yet", 16.0f, Palette.text, true, false, 48);
        title.setGravity(Gravity.CENTER);
        emptyState.addView(title, UiFactory.createParams(activity.getUi(), 0, 12, 3));
        TextView hint = activity.getUi().createBodyText("Invite the people you trust with your code or by email, or start a group.", 14.0f);
        hint.setGravity(Gravity.CENTER);
        emptyState.addView(hint, UiFactory.createParams(activity.getUi(), 0, 4, 3));
        emptyState.addView(UiFactory.createPrimaryButton(activity.getUi(), "Invite someone", 0, 0, null, null, null, new TabAction(this, (byte) 6), 62),
                UiFactory.createParams(activity.getUi(), 0, 16, 3));
        UiFactory ui = activity.getUi();
        TabAction startGroup = new TabAction(this, (byte) 7);
        emptyState.addView(UiFactory.createPrimaryButton(ui, "Start a group", Palette.accentSoft, Palette.accent, null, ButtonSize.LARGE, null, startGroup, 32),
                UiFactory.createParams(activity.getUi(), 0, 10, 3));
        emptyState.addView(activity.getUi().createSecondaryButton(Palette.accent, new TabAction(this, (byte) 8), "Enter a code"),
                UiFactory.createParams(activity.getUi(), 0, 4, 3));
      }
    }
    updateMapPins();
    PeopleMap peopleMap = map;
    // Your own location is handed to the map only while you are sharing and signed in; otherwise
    // null is passed.
    GeoPoint myLocation = activity.getPrefs().isSharing() && user != null ? user.lastPoint : null;
    peopleMap.runWhenReady(new ActionCallback(myLocation, peopleMap, (byte) 12));
    // Only people who share with you and have a point take part in clustering and markers.
    ArrayList<Person> located = new ArrayList<>();
    for (Person person : people) {
      if (person.sharesWithMe && person.status.point != null) {
        located.add(person);
      }
    }
    // People at the same place are grouped into one marker
    ArrayList<ChoiceItem> atPlaces = new ArrayList<>();
    for (Person person : located) {
      LocationInfo status = person.status;
      String placeId = status.placeId;
      ChoiceItem entry;
      // A person joins a place group only when the status has a place id and the kind is
      // "at_place"; a place id on any other kind is ignored.
      if (placeId != null) {
        if (!status.kind.equals("at_place")) {
          placeId = null;
        }
        if (placeId != null) {
          entry = new ChoiceItem("place:".concat(placeId), person);
        } else {
          entry = null;
        }
      } else {
        entry = null;
      }
      if (entry != null) {
        atPlaces.add(entry);
      }
    }
    // LinkedHashMap keeps place groups in the order their first member appears in the visible
    // list.
    LinkedHashMap<String, List<Person>> byPlace = new LinkedHashMap<>();
    for (ChoiceItem entry : atPlaces) {
      String key = (String) entry.first;
      List<Person> members = byPlace.get(key);
      if (members == null) {
        members = new ArrayList<>();
        byPlace.put(key, members);
      }
      members.add((Person) entry.second);
    }
    // Only places holding two or more people become clusters; a lone person at a place goes on to
    // the proximity step.
    LinkedHashMap<String, List<Person>> placeClusters = new LinkedHashMap<>();
    for (Map.Entry<String, List<Person>> entry : byPlace.entrySet()) {
      if (entry.getValue().size() > 1) {
        placeClusters.put(entry.getKey(), entry.getValue());
      }
    }
    Set<String> inPlaceClusters = new LinkedHashSet<>();
    for (List<Person> members : placeClusters.values()) {
      for (Person person : members) {
        inPlaceClusters.add(person.id);
      }
    }
    ArrayList<Person> remaining = new ArrayList<>();
    for (Person person : located) {
      if (!inPlaceClusters.contains(person.id)) {
        remaining.add(person);
      }
    }
    // The rest are grouped transitively when within 50 m of each other
    ArrayList<Person> pool = new ArrayList<>(remaining);
    ArrayList<List<Person>> nearGroups = new ArrayList<>();
    // Each pass seeds a group with the first remaining person and then scans outward. Because the
    // inner loop bound is re-read as the group grows, A and C end up together when A-B and B-C are
    // each 40 m apart, even though A-C is 80 m.
    while (!pool.isEmpty()) {
      ArrayList<Person> nearGroup = new ArrayList<>();
      nearGroup.add(pool.remove(0));
      for (int k = 0; k < nearGroup.size(); k++) {
        GeoPoint from = nearGroup.get(k).status.point;
        if (from != null) {
          ArrayList<Person> near = new ArrayList<>();
          for (Person other : pool) {
            GeoPoint to = other.status.point;
            if (to != null) {
              float[] distance = new float[1];
              // Location.distanceBetween writes the distance in metres into distance[0].
              Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, distance);
              if (distance[0] <= 50.0f) {
                near.add(other);
              }
            }
          }
          // Matched people leave the pool so no one is placed in two groups and each later scan is
          // shorter.
          pool.removeAll(near);
          nearGroup.addAll(near);
        }
      }
      nearGroups.add(nearGroup);
    }
    // Groups of one are dropped here; those people become single markers below.
    ArrayList<List<Person>> multiGroups = new ArrayList<>();
    for (List<Person> nearGroup : nearGroups) {
      if (nearGroup.size() > 1) {
        multiGroups.add(nearGroup);
      }
    }
    LinkedHashMap<String, List<Person>> nearClusters = new LinkedHashMap<>();
    for (List<Person> nearGroup : multiGroups) {
      ArrayList<String> memberIds = new ArrayList<>(nearGroup.size());
      for (Person person : nearGroup) {
        memberIds.add(person.id);
      }
      // Sorting the ids makes the key independent of list order, e.g. people c, a and b give
      // "near:a.b.c".
      Collections.sort(memberIds);
      nearClusters.put("near:".concat(TextUtils.join(".", memberIds)), nearGroup);
    }
    // Place clusters come first, then proximity clusters; the two never share people because
    // proximity only used people left out of place clusters.
    LinkedHashMap<String, List<Person>> allClusters = new LinkedHashMap<>(placeClusters);
    allClusters.putAll(nearClusters);
    clusters = allClusters;
    Set<String> clustered = new LinkedHashSet<>();
    for (List<Person> members : allClusters.values()) {
      for (Person person : members) {
        clustered.add(person.id);
      }
    }
    // Everyone located who is in no cluster gets an individual marker.
    ArrayList<Person> singles = new ArrayList<>();
    for (Person person : located) {
      if (!clustered.contains(person.id)) {
        singles.add(person);
      }
    }
    ArrayList<MapPin> markers = new ArrayList<>();
    for (Person person : singles) {
      MapPin marker = toMarker(person);
      if (marker != null) {
        markers.add(marker);
      }
    }
    Map<String, List<Person>> currentClusters = clusters;
    ArrayList<MapPin> clusterMarkers = new ArrayList<>(currentClusters.size());
    for (Map.Entry<String, List<Person>> entry : currentClusters.entrySet()) {
      String key = entry.getKey();
      List<Person> members = entry.getValue();
      ArrayList<MapPin> memberMarkers = new ArrayList<>();
      for (Person person : members) {
        MapPin marker = toMarker(person);
        if (marker != null) {
          memberMarkers.add(marker);
        }
      }
      String placeName;
      if (key.startsWith("place:")) {
        // Every member of a place cluster has the same place id, so the first member's place name
        // names the cluster; proximity clusters have no name.
        placeName = members.get(0).status.placeName;
      } else {
        placeName = null;
      }
      String title = placeName == null ? "" : placeName;
      int clusterColor = Palette.CLUSTER;
      int statusColor = Palette.colorForStatus("at_place");
      // The cluster marker sits at the average latitude and longitude of its members. Every
      // clustered person has a point, so toMarker returns a marker for each and the divisor is at
      // least 2.
      double latSum = 0.0;
      for (MapPin marker : memberMarkers) {
        latSum += marker.lat;
      }
      double lat = latSum / memberMarkers.size();
      double lngSum = 0.0;
      for (MapPin marker : memberMarkers) {
        lngSum += marker.lng;
      }
      double lng = lngSum / memberMarkers.size();
      clusterMarkers.add(new MapPin(key, title, clusterColor, statusColor, false, lat, lng, null, null, null, false, false, null, memberMarkers, placeName, null,
              null, 106368));
    }
    // Single markers come before cluster markers in the list handed to the map.
    ArrayList<MapPin> allMarkers = new ArrayList<>(markers);
    allMarkers.addAll(clusterMarkers);
    peopleMap.runWhenReady(new MapPlacesUpdater(peopleMap, allMarkers, (byte) 0));
    // The fit is not forced, so the camera only moves when the set of located people or the filter
    // changed.
    fitMapToPeople(false);
  }

  @Override
  public final void onDestroy() {
    map.destroy();
  }

  /**
   * Repositions the top bar under the top inset on every call, repads the sheet content when the
   * bottom inset changes, and relays out the sheet only when the root has a height and either the
   * top inset or the root height changed, since the bottom inset does not affect sheet size.
   */
  @Override
  public final void applyInsets(int top, int bottom) {
    boolean topChanged = top != topInset;
    topInset = top;
    FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) topBar.getLayoutParams();
    barParams.topMargin = LayoutUtils.lookupAndAdd(activity, 12, top);
    topBar.requestLayout();
    if (bottom != bottomInset) {
      bottomInset = bottom;
      if (sheetContent != null) {
        sheetContent.setPadding(activity.getUi().dp(16), 0, activity.getUi().dp(16), LayoutUtils.lookupAndAdd(activity, 16, bottom));
      }
    }
    if (root.getHeight() > 0) {
      if (!topChanged && root.getHeight() == lastRootHeight) {
        return;
      }
      updateSheetLayout(root.getHeight());
    }
  }

  @Override
  public final void onShow() {
    // Nothing is requested without a session token.
    String token = getToken();
    if (token == null) {
      return;
    }
    AppState.submitTask(new ApiRequest(token, (byte) 8), new TabCallback(this, (byte) 2), new ApiResult(-1, new JSONObject()));
  }

  /**
   * Restyles both chips and swaps the panels; clearing sharingState forces the next
   * refreshSharingPanel to rebuild even when its inputs are equal.
   */
  public final void refreshTabs() {
    styleChip(chipPeople, !sharing);
    styleChip(chipSharing, sharing);
    peoplePanel.setVisibility(sharing ? View.GONE : View.VISIBLE);
    sharingPanel.setVisibility(!sharing ? View.GONE : View.VISIBLE);
    if (sharing) {
      sharingState = null;
      refreshSharingPanel();
    }
  }

  /**
   * Builds a clickable banner with an icon, weighted text and a bold action label; the whole
   * banner runs the action.
   */
  public final LinearLayout buildBanner(int iconRes, int bg, int fg, String text, String actionText, Task action) {
    LinearLayout linearLayout = activity.getUi().createHorizontalLayout(10);
    linearLayout.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), bg, 16, null, 12), 16, false));
    linearLayout.setPadding(activity.getUi().dp(14), activity.getUi().dp(10), activity.getUi().dp(10), activity.getUi().dp(10));
    linearLayout.setClickable(true);
    // Trailing periods are dropped so the description does not read ".."
    int end = text.length();
    // Example: "Your sharing is off. Nobody can see you." with "Turn on" is spoken as "Your
    // sharing is off. Nobody can see you. Turn on".
    while (end > 0 && text.charAt(end - 1) == '.') {
      end--;
    }
    linearLayout.setContentDescription(text.substring(0, end) + ". " + actionText);
    linearLayout.setOnClickListener(new ActionClickListener(action, (byte) 3));
    linearLayout.addView(activity.getUi().createIcon(iconRes, fg, 18));
    linearLayout.addView(UiFactory.createText(activity.getUi(), text, 13.0f, fg, false, false, 40), UiFactory.createWeightedParams(activity.getUi()));
    TextView linkView = UiFactory.createText(activity.getUi(), actionText, 13.0f, fg, true, false, 48);
    linkView.setPadding(activity.getUi().dp(8), activity.getUi().dp(6), activity.getUi().dp(6), activity.getUi().dp(6));
    linearLayout.addView(linkView);
    return linearLayout;
  }

  /**
   * Rebuilds the list of people allowed to see you when its snapshot changes: an optional warning
   * banner, then a loading or error message, or one row per viewer plus a hint when there are
   * none.
   */
  public final void refreshSharingPanel() {
    GroupState permissionState = AppState.groupState;
    Boolean sharingOn = activity.getPrefs().isSharing();
    Boolean needsFix = needsBatteryFix();
    DataSource source = DataSource.SHARING;
    LoadState loadState = AppState.getLoadState(source);
    UserProfile user = AppState.userState;
    // The user's groups and refreshTick are part of the snapshot because the row texts name shared
    // groups.
    List<Object> state = Arrays.<Object>asList(permissionState, sharingOn, needsFix, loadState, user != null ? user.groups : null, refreshTick);
    if (state.equals(sharingState)) {
      return;
    }
    sharingState = state;
    sharingPanel.removeAllViews();
    List allowedPeople = permissionState != null ? permissionState.viewers : null;
    if (allowedPeople == null) {
      allowedPeople = Collections.emptyList();
    }
    // The "Sharing may stop" banner appears only while sharing is on and needsBatteryFix finds a
    // missing permission or exemption.
    if (activity.getPrefs().isSharing() && needsBatteryFix()) {
      sharingPanel.addView(buildBanner(app.whereareyou.R.drawable.ic_warning, Palette.warningBg, Palette.warningText, "Sharing may stop.", "Fix it",
              new TabAction(this, (byte) 12)), UiFactory.createParams(activity.getUi(), 0, 0, 7));
    }
    // Load state ordinal 0 shows "Loading..." and ordinal 2 an error with a retry action, and both
    // stop here; only ordinal 1 goes on to list the viewers, and any other ordinal throws.
    switch (AppState.getLoadState(source).ordinal()) {
      case 0:
        sharingPanel.addView(activity.getUi().createBodyText("Loading...", 14.0f), UiFactory.createParams(activity.getUi(), 0, 14, 3));
        return;
      case 1:
        break;
      case 2:
        sharingPanel.addView(activity.getUi().createErrorMessage(new TabAction(this, (byte) 13)), UiFactory.createParams(activity.getUi(), 0, 8, 3));
        return;
      default:
        throw new UnknownStateException(0);
    }
    UserProfile current = AppState.userState;
    List groups = current != null ? current.groups : null;
    if (groups == null) {
      groups = Collections.emptyList();
    }
    for (Object element : allowedPeople) {
      Permission permittedPerson = (Permission) element;
      String shortName = permittedPerson.name;
      String personId = permittedPerson.userId;
      String fullName = permittedPerson.name;
      boolean pausedThroughGroup = permittedPerson.groupPaused;
      // The first word of the name is used in the "Paused for" text; the full name is kept for the
      // title and the spoken description.
      String firstName = shortName.trim().split("\\s+")[0];
      if (firstName.length() != 0) {
        shortName = firstName;
      }
      // Collects the groups that list this viewer as a member; the break stops each group from
      // being added twice.
      ArrayList<GroupInfo> sharedGroups = new ArrayList<>();
      for (Object item : groups) {
        GroupInfo info = (GroupInfo) item;
        for (Object member : info.members) {
          if (((GroupMember) member).id.equals(personId)) {
            sharedGroups.add(info);
            break;
          }
        }
      }
      ArrayList<String> groupNames = new ArrayList<>(sharedGroups.size());
      for (GroupInfo info : sharedGroups) {
        groupNames.add(info.name);
      }
      boolean paused = permittedPerson.paused;
      boolean faded = paused || pausedThroughGroup;
      String statusText;
      // Precedence: a direct pause, a pause through a group, sharing off, then one shared group
      // (e.g. "Can see you · Family group"), several (e.g. "Can see you · 3 groups"), mutual
      // sharing, and finally plain "Can see you".
      if (paused) {
        statusText = "Paused for ".concat(shortName);
      } else if (pausedThroughGroup) {
        statusText = "Paused through your group";
      } else if (!activity.getPrefs().isSharing()) {
        statusText = "Sees you when your sharing is on";
      } else if (groupNames.size() == 1) {
        statusText = "Can see you \u00b7 " + groupNames.get(0) + " group";
      } else if (groupNames.size() > 1) {
        statusText = "Can see you \u00b7 " + groupNames.size() + " groups";
      } else if (permittedPerson.mutual) {
        statusText = "Can see you \u00b7 you see each other";
      } else {
        statusText = "Can see you";
      }
      LinearLayout row = activity.getUi().createHorizontalLayout(12);
      row.setPadding(activity.getUi().dp(2), activity.getUi().dp(6), activity.getUi().dp(2), activity.getUi().dp(6));
      row.setMinimumHeight(activity.getUi().dp(60));
      row.setGravity(Gravity.CENTER_VERTICAL);
      row.setBackground(activity.getUi().createRippleDrawable(null, 16, false));
      row.setClickable(true);
      row.setFocusable(true);
      row.setContentDescription(fullName + ", " + statusText);
      row.setOnClickListener(new TabItemClickListener(this, permittedPerson, (byte) 1));
      UiFactory ui = activity.getUi();
      UserProfile profile = AppState.userState;
      Person known;
      String avatar;
      // The viewer's photo is looked up among your people; viewers not found there get a tile
      // without a photo.
      if (profile != null && (known = profile.findPerson(personId)) != null) {
        avatar = known.photoUrl;
      } else {
        avatar = null;
      }
      View avatarView = ui.createImageTile(fullName, personId, avatar, activity.getPrefs().getSessionToken(), 48, 16);
      if (faded) {
        avatarView.setAlpha(0.6f);
      }
      row.addView(avatarView, new LinearLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48)));
      LinearLayout texts = activity.getUi().createVerticalLayout();
      TextView nameView = UiFactory.createText(activity.getUi(), fullName, 16.0f, Palette.text, true, false, 48);
      UiFactory.setSingleLine(nameView);
      texts.addView(nameView);
      // Paused viewers show their status in the warning colour and a 60% opacity avatar.
      TextView statusView = UiFactory.createText(activity.getUi(), statusText, 13.0f, faded ? Palette.warningText : Palette.textMuted, false, true, 24);
      UiFactory.setSingleLine(statusView);
      row.addView(texts, LayoutUtils.addViewWithParams(texts, statusView, UiFactory.createParams(activity.getUi(), 0, 1, 3), activity));
      row.addView(activity.getUi().createIcon(app.whereareyou.R.drawable.ic_chevron, Palette.chevron, 20));
      sharingPanel.addView(row, UiFactory.createParams(activity.getUi(), 0, 4, 3));
    }
    // The hint is added after any banner when nobody is allowed to see you.
    if (allowedPeople.isEmpty()) {
      TextView hint = activity.getUi().createBodyText("Nobody can see you yet. Share with someone from Settings.", 14.0f);
      hint.setPadding(activity.getUi().dp(4), 0, activity.getUi().dp(4), 0);
      sharingPanel.addView(hint, UiFactory.createParams(activity.getUi(), 0, 14, 3));
    }
  }

  /**
   * Fades the picker layer out over 140 ms and turns the chevron back to 0° in parallel; the end
   * action runs once the fade ends.
   */
  public final void hidePicker() {
    picker.animate().alpha(0.0f).setDuration(140L).withEndAction(new TabRunnable(this, (byte) 0)).start();
    chevron.animate().rotation(0.0f).setDuration(140L).start();
  }

  /**
   * translationY of the collapsed sheet: everything but collapsedOffset is pushed below the
   * screen. Example: sheetHeight 1800 and collapsedOffset 800 give 1000. When collapsedOffset is
   * at least sheetHeight the result is 0, so collapsed and expanded coincide.
   */
  public final float collapsedHeight() {
    float h = sheetHeight - collapsedOffset;
    if (h < 0.0f) {
      return 0.0f;
    }
    return h;
  }

  /**
   * Gives the map all places, or with a group selected only the places whose groupId equals that
   * group's id.
   */
  public final void updateMapPins() {
    GroupInfo selectedGroup = findSelectedGroup();
    PeopleMap peopleMap = map;
    List places = pins;
    if (selectedGroup != null) {
      ArrayList<Object> filtered = new ArrayList<>();
      for (Object item : places) {
        if (Objects.equals(((Place) item).groupId, selectedGroup.id)) {
          filtered.add(item);
        }
      }
      places = filtered;
    }
    peopleMap.setPlaces(places);
  }

  /**
   * Fits the camera to everyone located plus your own point while sharing, but only when forced or
   * when the sorted list of ids and filter differs from the last fit. Example: ids b and a with
   * filter g1 give the key "a, b, g1".
   */
  public final void fitMapToPeople(boolean force) {
    ArrayList<Person> people = visiblePeople();
    ArrayList<Person> located = new ArrayList<>();
    for (Person person : people) {
      if (person.sharesWithMe && person.status.point != null) {
        located.add(person);
      }
    }
    ArrayList<String> ids = new ArrayList<>(located.size());
    for (Person person : located) {
      ids.add(person.id);
    }
    String filter = activity.getPrefs().sharedPreferences.getString("group_filter", null);
    ArrayList<String> keyParts = new ArrayList<>(ids);
    if (filter != null) {
      keyParts.add(filter);
    }
    Collections.sort(keyParts);
    String key = TextUtils.join(", ", keyParts);
    // Refit only when the set of people or the group filter changed
    if (force || !key.equals(lastSharingKey)) {
      ArrayList<LatLng> points = new ArrayList<>();
      for (Person person : located) {
        GeoPoint point = person.status.point;
        LatLng latLng;
        if (point != null) {
          latLng = new LatLng(point.lat, point.lng);
        } else {
          latLng = null;
        }
        if (latLng != null) {
          points.add(latLng);
        }
      }
      ArrayList<LatLng> bounds = new ArrayList<>(points);
      UserProfile user = AppState.userState;
      GeoPoint myLocation = user != null ? user.lastPoint : null;
      if (myLocation != null && activity.getPrefs().isSharing()) {
        bounds.add(new LatLng(myLocation.lat, myLocation.lng));
      }
      // With no points, or before the sheet has a height, nothing is fitted and the key is not
      // stored, so the next call tries again.
      if (!bounds.isEmpty() && sheetHeight != 0) {
        boolean wasFitted = mapFitted;
        mapFitted = true;
        lastSharingKey = key;
        PeopleMap peopleMap = map;
        int topPadding = LayoutUtils.lookupAndAdd(activity, 64, topInset);
        // The bottom padding is the visible sheet height, so fitted people stay above the sheet.
        int bottomPadding = expandedOffset();
        peopleMap.runWhenReady(new MapCameraAction(bounds, peopleMap, topPadding, bottomPadding, 15.0, wasFitted));
      }
    }
  }

  /**
   * Derives the sheet size from the root height and resets the sheet to collapsed. Example at 3x
   * density: rootHeight 2400 and topInset 100 give sheetHeight 2300 − 228 = 2072 and
   * collapsedOffset max(750, 1008) = 1008, so the sheet starts translated 1064 px.
   */
  public final void updateSheetLayout(int rootHeight) {
    if (rootHeight <= 0) {
      return;
    }
    lastRootHeight = rootHeight;
    // The sheet is put back to collapsed below, so the spoken description is reset to match.
    grip.setContentDescription("People list, collapsed. Double tap to expand");
    int available = rootHeight - topInset;
    sheetHeight = available - activity.getUi().dp(76);
    collapsedOffset = Math.max(activity.getUi().dp(250), (int) (rootHeight * 0.42f));
    FrameLayout.LayoutParams sheetParams = (FrameLayout.LayoutParams) sheet.getLayoutParams();
    sheetParams.height = sheetHeight;
    sheet.setLayoutParams(sheetParams);
    sheet.setTranslationY(collapsedHeight());
    sheet.requestLayout();
    // Posted so the follow-up runs after the new sheet height has been laid out.
    sheet.post(new TabRunnable(this, (byte) 1));
  }

  /**
   * Builds a one-line chip with a 48 dp minimum height; longer labels end with an ellipsis instead
   * of wrapping.
   */
  public final TextView makeChip(String label, Task action) {
    TextView chip = UiFactory.createText(activity.getUi(), label, 14.0f, Palette.textSecondary, false, true, 24);
    chip.setGravity(Gravity.CENTER);
    chip.setMinHeight(activity.getUi().dp(48));
    chip.setMaxLines(1);
    chip.setEllipsize(TextUtils.TruncateAt.END);
    chip.setPadding(activity.getUi().dp(10), 0, activity.getUi().dp(10), 0);
    chip.setClickable(true);
    chip.setFocusable(true);
    chip.setOnClickListener(new ActionClickListener(action, (byte) 4));
    return chip;
  }

  /**
   * True when location permission is missing, background location is missing, or the app is not
   * exempt from battery optimizations; the checks stop at the first one that fails.
   */
  public final boolean needsBatteryFix() {
    Context context = activity;
    return !TrackingHelpers.hasLocationPermissions(context) || !SharingController.hasBackgroundLocation(context)
            || !context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName());
  }
}

/*
 * Builds one of two sharing screens, a groups page or a requests page, chosen by the final tab
 * byte, and rebuilds its body from shared AppState snapshots. createView must run first: it
 * creates the Page and the content container that refresh and applyInsets read, and both end in a
 * throw if those fields are still null. onShow asks AppState to load the data sources the chosen
 * page needs. refresh empties content and refills it from userState, groupState or friendState,
 * and uses the load state of a data source to pick the loading or error view. The public action
 * methods send work through AppState.submitTask with a result handler, while the rows built in
 * refresh carry the click objects that start that work.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

public final class SharingPage extends BaseScreen {
   /**
    * Set only by createView. refresh and applyInsets read it and end in a throw while it is still
    * null.
    */
   public Page page;
   // 0 shows the groups page, anything else the requests page.
   public final byte tab;
   /**
    * The body container that refresh clears and refills on each call. createView adds it to the
    * page once, so a rebuild replaces only the rows and keeps the page title and the rows added
    * after it.
    */
   public LinearLayout content;

   /**
    * The tab byte is final, so one instance shows the same page for its whole life. Showing the
    * other page needs a new SharingPage.
    */
   public SharingPage(MainActivity activity, byte tabIndex) {
      super(activity);
      this.tab = tabIndex;
   }

   // Adds a section title; only the first title goes without a top margin.
   public static final void addSection(SharingPage sharingPage, Ref.BooleanRef first, String label) {
      LinearLayout content = sharingPage.content;
      MainActivity activity = sharingPage.activity;
      if (content == null) {
         RuntimeChecks.throwUninitialized("content");
         throw null;
      }

      // The top margin is 0 while first.element is still true and 20 after that. For example, when
      // no requests are waiting, "New on your map" becomes the first title and gets 0.
      content.addView(activity.getUi().createSectionLabel(label), UiFactory.createParams(activity.getUi(), 0, first.element ? 0 : 20, 3));
      // Clearing the shared flag gives every later section in the same refresh the larger margin.
      // refresh creates a new BooleanRef on each call, so each rebuild starts again at 0.
      first.element = false;
   }

   @Override
   public final View createView() {
      // Only 0 builds the groups page. A value of 1, or any other value, builds the requests page,
      // which is the same split that refresh, applyInsets and onShow use.
      switch (this.tab) {
         case 0: {
            // The page action and the header button each get a GroupsPageAction that differs only
            // by its byte code, 0 or 1. refresh uses the same class with codes 2 and 3 for the
            // error view and for the empty-state button.
            GroupsPageAction pageAction = new GroupsPageAction(this, (byte) 0);
            MainActivity activity = this.activity;
            Page pagevar = new Page(activity, "Groups", pageAction, UiFactory.createButton(activity.getUi(), "+ New group", ColorRole.SOFT, (String) null, new GroupsPageAction(this, (byte) 1), 4), 8);
            this.page = pagevar;
            // Left empty here. The first refresh fills it with group cards, an empty-state card, a
            // loading view or an error view.
            LinearLayout groups = activity.getUi().createVerticalLayout();
            this.content = groups;
            Page page = this.page;
            if (page == null) {
               RuntimeChecks.throwUninitialized("page");
               throw null;
            }

            // The container is added before the info row, so group cards always appear above the
            // explanation text.
            page.add(groups, 12);
            page = this.page;
            if (page == null) {
               RuntimeChecks.throwUninitialized("page");
               throw null;
            }

            // This row is added to the page and not to content, so removeAllViews in refresh never
            // removes it.
            page.add(UiFactory.createIconRowDefault(activity.getUi(), "Anyone in a group can invite, with the group code or by email. Everyone is told when someone joins. You can pause one person, or the whole group, without leaving.", Palette.accentSurface, Palette.accent, 2), 16);
            page = this.page;
            if (page == null) {
               RuntimeChecks.throwUninitialized("page");
               throw null;
            }

            return page.root;
         }
         case 1:
         default: {
            // Code 1 serves as the requests page action. refresh builds a WorkerTask with code 0
            // for the retry on its error view.
            WorkerTask onRequests = new WorkerTask(this, (byte) 1);
            MainActivity activity = this.activity;
            // No header button is passed here, unlike the groups page, which has "+ New group".
            Page page2 = new Page(activity, "Requests", onRequests, null, 24);
            this.page = page2;
            LinearLayout layout = this.activity.getUi().createVerticalLayout();
            this.content = layout;
            page2 = this.page;
            if (page2 == null) {
               RuntimeChecks.throwUninitialized("page");
               throw null;
            }
            // The requests page holds only the content container. Every visible row comes from
            // refresh.
            page2.add(layout, 12);
            page2 = this.page;
            if (page2 == null) {
               RuntimeChecks.throwUninitialized("page");
               throw null;
            }

            return page2.root;
         }
      }
   }

   @Override
   public final void refresh() {
      // Each branch calls removeAllViews before adding anything, so calling refresh again replaces
      // the views and never duplicates them.
      byte tab = this.tab;
      MainActivity activity = this.activity;
      switch (tab) {
         case 0: {
            LinearLayout content = this.content;
            if (content == null) {
               RuntimeChecks.throwUninitialized("content");
               throw null;
            }

            content.removeAllViews();
            ExecutorService executor = AppState.executor;
            // 0: still loading, 1: loaded, 2: failed
            int ordinal = AppState.getLoadState(DataSource.PEOPLE).ordinal();
            // Any ordinal other than 0, 1 or 2 ends in NoWhenBranchMatchedException, so a new load
            // state would need its own branch here.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     throw new NoWhenBranchMatchedException();
                  }

                  LinearLayout container = this.content;
                  if (container == null) {
                     RuntimeChecks.throwUninitialized("content");
                     throw null;
                  }

                  // This view appears only when the PEOPLE source failed. Code 2 gives the message
                  // its own GroupsPageAction.
                  container.addView(activity.getUi().createErrorMessage(new GroupsPageAction(this, (byte) 2)));
               } else {
                  // A null userState and a null groups list both become the shared empty list
                  // below, so both show the "No groups yet" card instead of failing.
                  UserProfile userState = AppState.userState;
                  List groups;
                  if (userState != null) {
                     groups = userState.groups;
                  } else {
                     groups = null;
                  }

                  List noItems = EmptyList.INSTANCE;
                  if (groups == null) {
                     groups = noItems;
                  }

                  // The empty-state card is added only in the loaded state. Loading and failure
                  // use their own views above and below.
                  if (groups.isEmpty()) {
                     LinearLayout container = this.content;
                     if (container == null) {
                        RuntimeChecks.throwUninitialized("content");
                        throw null;
                     }

                     LinearLayout empty = UiFactory.createCard(activity.getUi(), 22, 0, 5);
                     // Centres the badge, title and button in the column.
                     empty.setGravity(Gravity.CENTER_HORIZONTAL);
                     empty.addView(activity.getUi().createIconCircle(R.drawable.ic_people, Palette.successSoft, Palette.success, 52, 26, 24));
                     empty.addView(UiFactory.createText(activity.getUi(), "No groups yet", 16.0F, Palette.textPrimary, true, false, 48), UiFactory.createMarginParams(activity.getUi(), 12, 2));
                     TextView hint = activity.getUi().createBodyText("A group is a circle of people who all see each other, like the people you live with.", 14.0F);
                     // Centres each wrapped line of the hint.
                     hint.setGravity(Gravity.CENTER);
                     empty.addView(hint, UiFactory.createParams(activity.getUi(), 0, 4, 3));
                     // Code 3 ties this button to the same GroupsPageAction class as the header's
                     // "+ New group" button.
                     empty.addView(UiFactory.createPrimaryButton(activity.getUi(), "Create a group", 0, 0, null, null, null, new GroupsPageAction(this, (byte) 3), 62), UiFactory.createParams(activity.getUi(), 0, 16, 3));
                     container.addView(empty);
                  } else {
                     Iterator iterator = groups.iterator();
                     // index only chooses the card's top margin at the end of the loop: 0 for the
                     // first card and 14 for each later one.
                     int index = 0;
                     while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // This check can only trip after the count wraps past Integer.MAX_VALUE
                        // and turns negative.
                        if (index < 0) {
                           CollectionsKt.throwIndexOverflow();
                           throw null;
                        }

                        GroupInfo group = (GroupInfo) next;
                        LinearLayout container = this.content;
                        if (container == null) {
                           RuntimeChecks.throwUninitialized("content");
                           throw null;
                        }

                        // myId marks the current user, whose avatar is not clickable and who gets
                        // no member row.
                        String myId = activity.getPrefs().getUserId();
                        // Permissions come from groupState.viewers. A null groupState or list
                        // becomes the empty list, which makes every lookup below return null.
                        GroupState gs = AppState.groupState;
                        Iterable permissions;
                        if (gs != null) {
                           permissions = gs.viewers;
                        } else {
                           permissions = null;
                        }
                        if (permissions == null) {
                           permissions = noItems;
                        }

                        // The map size starts from the size hint and is raised to at least 16. For
                        // example, three permissions still give a capacity of 16.
                        int capacity = ActivityCounter.mapCapacity(CollectionUtils.sizeHint(permissions));
                        if (capacity < 16) {
                           capacity = 16;
                        }
                        // Own permissions, keyed by the other person's id.
                        LinkedHashMap hashMap = new LinkedHashMap<>(capacity);
                        // The map is keyed by userId. If an id appears twice, the later Permission
                        // replaces the earlier one. The map is rebuilt for each group card from
                        // the same list.
                        for (Object item : permissions) {
                           hashMap.put(((Permission) item).userId, item);
                        }

                        ViewGroup card = activity.getUi().createDividedCard();
                        LinearLayout header = activity.getUi().createHorizontalLayout(12);
                        header.setPadding(activity.getUi().dp(16), activity.getUi().dp(14), activity.getUi().dp(16), activity.getUi().dp(14));
                        ViewGroup users = new LinearLayout(activity);
                        List groupMembers = group.members;
                        String title = group.name;
                        boolean admin = group.isAdmin;
                        boolean paused = group.paused;
                        // Overlapping avatars of the first four members.
                        Iterator memberIterator = CollectionUtils.take(groupMembers, 4).iterator();
                        int position = 0;
                        while (memberIterator.hasNext()) {
                           Object item = memberIterator.next();
                           int nextPosition = position + 1;
                           if (position < 0) {
                              CollectionsKt.throwIndexOverflow();
                              throw null;
                           }

                           GroupMember member = (GroupMember) item;
                           UiFactory ui = activity.getUi();
                           String name = member.name;
                           String id = member.id;
                           UserProfile profile = AppState.userState;
                           View avatar = ui.createImageTile(name, id, profile != null ? profile.photoFor(id) : null, getToken(), 34, 11);
                           ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(activity.getUi().dp(34), activity.getUi().dp(34));
                           // The first avatar has no start margin and each later one is pulled
                           // back by 9 dp. Each 34 dp tile therefore overlaps its neighbour by 9
                           // dp.
                           params.setMarginStart(position == 0 ? 0 : -activity.getUi().dp(9));
                           avatar.setLayoutParams(params);
                           avatar.setForeground(activity.getUi().createRippleDrawable(activity.getUi().createRoundedShape(0, 11, -1, 2), 11, false));
                           // The user's own avatar gets no description, no click handling and no
                           // MemberClick. Every other member opens MemberClick with code 0.
                           if (!id.equals(myId)) {
                              avatar.setImportantForAccessibility(1);
                              avatar.setContentDescription(member.name);
                              avatar.setClickable(true);
                              avatar.setOnClickListener(new MemberClick(this, member, (byte) 0));
                           }

                           users.addView(avatar);
                           position = nextPosition;
                        }

                        header.addView(users);
                        LinearLayout titleColumn = activity.getUi().createVerticalLayout();
                        ViewGroup titleRow = activity.getUi().createHorizontalLayout(8);
                        activity.getUi();
                        TextView text = UiFactory.createText(activity.getUi(), title, 17.0F, Palette.textPrimary, true, false, 48);
                        UiFactory.setSingleLine(text);
                        titleRow.addView(text);
                        // The Admin chip follows group.isAdmin, the same flag that adds the
                        // per-member menu further down.
                        if (admin) {
                           titleRow.addView(activity.getUi().createChip("Admin", Palette.accentSoft, Palette.accent, null));
                        }

                        titleColumn.addView(titleRow);
                        UiFactory ui = activity.getUi();
                        int size = groupMembers.size();
                        // The count includes the current user: 1 gives "1 person" and 3 gives "3
                        // people", each followed by ". Everyone sees everyone.". The helper puts
                        // this line under the title and returns the params used to add titleColumn
                        // to the header.
                        header.addView(titleColumn, LayoutUtils.addViewWithParams(titleColumn, ui.createBodyText((size == 1 ? "1 person" : size + " people").concat(". Everyone sees everyone."), 13.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                        View invite = activity.getUi().createIconButton(R.drawable.ic_user_plus, "Invite someone to ".concat(title), Palette.primarySoft, Palette.primary, 40, new GroupAction(this, group, (byte) 4));
                        invite.setElevation(0.0F);
                        ViewGroup.LayoutParams layoutParams = invite.getLayoutParams();
                        ((LinearLayout.LayoutParams) layoutParams).setMarginStart(activity.getUi().dp(8));
                        header.addView(invite);
                        card.addView(header);
                        // The member rows skip the current user by comparing ids with myId. The
                        // avatar strip above does not skip the user.
                        ArrayList others = new ArrayList<>();
                        int memberCount = groupMembers.size();
                        int k = 0;
                        while (k < memberCount) {
                           Object item = groupMembers.get(k);
                           k++;
                           if (!((GroupMember) item).id.equals(myId)) {
                              others.add(item);
                           }
                        }

                        int otherCount = others.size();
                        int j = 0;
                        ColorRole green;
                        // green is assigned before the exit test, so it holds ColorRole.GREEN even
                        // when others is empty. The group Resume button after the loop uses it.
                        while (true) {
                           green = ColorRole.GREEN;
                           if (j >= otherCount) {
                              break;
                           }

                           Object item = others.get(j);
                           j++;
                           GroupMember member = (GroupMember) item;
                           String name = member.name;
                           String id = member.id;
                           // The first name is the first whitespace-separated word of the trimmed
                           // name. For example, "  Ana Maria " gives the parts [Ana, Maria], so
                           // the first name is "Ana".
                           String trimmed = StringSearch.trim(name).toString();
                           Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
                           List parts;
                           // A name with no whitespace, including an empty name, becomes a
                           // one-item list of the whole trimmed string.
                           if (!matcher.find()) {
                              parts = RuntimeChecks.singletonList(trimmed.toString());
                           } else {
                              ArrayList split = new ArrayList<>(10);
                              int start = 0;
                              do {
                                 start = LayoutUtils.addSplitSegment(matcher, trimmed, start, split);
                              } while (matcher.find());
                              // After the last separator, the remaining tail is added as the final
                              // part. "Ana Maria" splits at the single space, and "Maria" comes
                              // from this call.
                              LayoutUtils.addSubstringFrom(start, trimmed, split);
                              parts = split;
                           }

                           String firstName = (String) CollectionUtils.firstOrNull(parts);
                           if (firstName == null) {
                              firstName = "";
                           }
                           // An empty first part, for example from an empty name, falls back to
                           // the full name, so the status text never starts with an empty word.
                           if (firstName.length() == 0) {
                              firstName = name;
                           }

                           // m is the current user's own permission toward this member. It is null
                           // when groupState lists none for that id.
                           Permission m = (Permission) hashMap.get(id);
                           ChoiceItem status;
                           // The checks run in order: the member's own pause, then the whole-group
                           // pause, then the user's own pause of this member, and otherwise
                           // sharing both ways. So if both sides paused, the row reads "<first>
                           // paused sharing with the group", yet still offers Resume.
                           if (member.paused) {
                              status = new ChoiceItem(firstName.concat(" paused sharing with the group"), Palette.textMuted);
                           } else if (paused) {
                              status = new ChoiceItem("You paused the whole group", Palette.textMuted);
                           } else if (m != null && m.paused) {
                              status = new ChoiceItem("Paused by you", Palette.textMuted);
                           } else {
                              status = new ChoiceItem("Sharing both ways", Palette.success);
                           }

                           String subText = (String) status.first;
                           int subColor = ((Number) status.second).intValue();
                           LinearLayout memberRow = activity.getUi().createHorizontalLayout(12);
                           memberRow.setPadding(activity.getUi().dp(16), activity.getUi().dp(10), activity.getUi().dp(12), activity.getUi().dp(10));
                           memberRow.setBackground(activity.getUi().createRippleDrawable(null, 0, false));
                           memberRow.setClickable(true);
                           memberRow.setOnClickListener(new MemberClick(this, member, (byte) 1));
                           // Screen readers hear the full name and the status line together, for
                           // example "Ana Lopez, Paused by you".
                           memberRow.setContentDescription(new StringBuilder(name).append(", ").append(subText).toString());
                           UiFactory rowUi = activity.getUi();
                           String memberName = member.name;
                           UserProfile profile = AppState.userState;
                           memberRow.addView(rowUi.createImageTile(memberName, id, profile != null ? profile.photoFor(id) : null, getToken(), 40, 13), new LinearLayout.LayoutParams(activity.getUi().dp(40), activity.getUi().dp(40)));
                           LinearLayout col = activity.getUi().createVerticalLayout();
                           activity.getUi();
                           // The admin suffix comes from the member's own isAdmin flag, which is
                           // separate from the current user's admin flag used for the chip and the
                           // menu.
                           TextView row = UiFactory.createText(activity.getUi(), name.concat(member.isAdmin ? " (admin)" : ""), 15.0F, Palette.textPrimary, false, false, 40);
                           UiFactory.setSingleLine(row);
                           col.addView(row);
                           activity.getUi();
                           TextView role = UiFactory.createText(activity.getUi(), subText, 12.0F, subColor, false, false, 40);
                           UiFactory.setSingleLine(role);
                           memberRow.addView(col, LayoutUtils.addViewWithParams(col, role, UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                           // Resume shows whenever the user paused this member. Otherwise Pause
                           // shows only while the group is not paused, so a paused group with no
                           // personal pause shows neither button.
                           if (m != null && m.paused) {
                              memberRow.addView(activity.getUi().createButton("Resume", green, "Resume sharing with ".concat(name), new MemberPauseAction(this, member, (byte) 0)));
                           } else if (!paused) {
                              memberRow.addView(UiFactory.createButton(activity.getUi(), "Pause", null, "Pause sharing with ".concat(name), new MemberPauseAction(this, member, (byte) 1), 2));
                           }

                           // Only a group admin gets the overflow button. Its description names
                           // both the member and the group, for example "Remove Ana from Home".
                           if (admin) {
                              UiFactory menuUi = activity.getUi();
                              String removeDescription = "Remove " + name + " from " + title;
                              TaskRunnable onMenu = new TaskRunnable(this, firstName, group, member, (byte) 2);
                              View menu = UiFactory.createIconButton(menuUi, R.drawable.ic_more, removeDescription, 0, 0, 40, onMenu, 8);
                              menu.setElevation(0.0F);
                              memberRow.addView(menu);
                           }

                           card.addView(memberRow);
                        }

                        // The group button follows group.paused. Resume uses GroupAction code 0
                        // with the green role, and Pause uses code 1.
                        TextView pauseGroupBtn = paused
                              ? activity.getUi().createButton("Resume", green, "Resume ".concat(title), new GroupAction(this, group, (byte) 0))
                              : UiFactory.createButton(activity.getUi(), "Pause", null, "Pause ".concat(title), new GroupAction(this, group, (byte) 1), 2);
                        UiFactory pauseUi = activity.getUi();
                        Integer pauseIcon = R.drawable.ic_pause;
                        int iconBackground = Palette.accentSoft;
                        int iconColor = Palette.accent;
                        // For a group named "Home", the subtitle reads "Nobody in Home sees you"
                        // when paused and "Hide from everyone in Home without leaving" otherwise.
                        String pauseTitle = paused ? "Whole group paused" : "Pause the whole group";
                        String prefix;
                        String suffix;
                        if (paused) {
                           prefix = "Nobody in ";
                           suffix = " sees you";
                        } else {
                           prefix = "Hide from everyone in ";
                           suffix = " without leaving";
                        }

                        card.addView(pauseUi.createListItem(pauseIcon, iconBackground, iconColor, pauseTitle, LayoutUtils.concatThree(prefix, title, suffix), pauseGroupBtn, null));
                        UiFactory leaveUi = activity.getUi();
                        String leaveDescription = "Leave ".concat(title);
                        // Leave uses the two-argument GroupAction constructor, not the byte-coded
                        // one used by the invite and pause buttons.
                        GroupAction onLeave = new GroupAction(group, this);
                        TextView leaveButton = leaveUi.createButton("Leave", ColorRole.DANGER, leaveDescription, onLeave);
                        card.addView(activity.getUi().createListItem(Integer.valueOf(R.drawable.ic_close), Palette.dangerSoft, Palette.danger, "Leave ".concat(title), "You stop seeing everyone in it, and they stop seeing you", leaveButton, null));
                        container.addView(card, UiFactory.createParams(activity.getUi(), 0, index == 0 ? 0 : 14, 3));
                        index = nextIndex;
                     }
                  }
               }
            } else {
               // Ordinal 0, still loading, shows only the loading view, and no group data is read.
               LinearLayout container = this.content;
               if (container == null) {
                  RuntimeChecks.throwUninitialized("content");
                  throw null;
               }

               container.addView(UiFactory.loadingView(activity.getUi()));
            }

            return;
         }
         default: {
            ExecutorService executor = AppState.executor;
            // friendState is read once before content is cleared, and only that snapshot is used
            // for the rest of this rebuild.
            RequestsData requests = AppState.friendState;
            LinearLayout content = this.content;
            if (content == null) {
               RuntimeChecks.throwUninitialized("content");
               throw null;
            }

            content.removeAllViews();
            // With no snapshot, only FAILED shows the error view with a WorkerTask retry. Every
            // other state shows the loading view, including a loaded state that left friendState
            // null.
            if (requests == null) {
               LoadState state = AppState.getLoadState(DataSource.REQUESTS);
               LinearLayout container = this.content;
               View view;
               if (state == LoadState.FAILED) {
                  if (container == null) {
                     RuntimeChecks.throwUninitialized("content");
                     throw null;
                  }

                  view = activity.getUi().createErrorMessage(new WorkerTask(this, (byte) 0));
               } else {
                  if (container == null) {
                     RuntimeChecks.throwUninitialized("content");
                     throw null;
                  }

                  view = UiFactory.loadingView(activity.getUi());
               }

               container.addView(view);
            } else {
               ArrayList sent = requests.sent;
               ArrayList shared = requests.newOnMap;
               ArrayList incoming = requests.waiting;
               // The empty message appears only when all three lists are empty. If any list has
               // items, its section is shown instead.
               if (incoming.isEmpty() && shared.isEmpty() && sent.isEmpty()) {
                  LinearLayout container = this.content;
                  if (container == null) {
                     RuntimeChecks.throwUninitialized("content");
                     throw null;
                  }

                  LinearLayout empty = activity.getUi().createVerticalLayout();
                  empty.setGravity(Gravity.CENTER_HORIZONTAL);
                  empty.setPadding(activity.getUi().dp(16), activity.getUi().dp(48), activity.getUi().dp(16), 0);
                  empty.addView(activity.getUi().createIconCircle(R.drawable.ic_inbox, Palette.primarySoft, Palette.primary, 64, 22, 30));
                  empty.addView(UiFactory.createText(activity.getUi(), "Nothing waiting", 18.0F, 0, true, false, 52), UiFactory.createMarginParams(activity.getUi(), 16, 2));
                  TextView hint = activity.getUi().createBodyText("When someone asks to see you, or uses one of your codes, it shows here.", 14.0F);
                  hint.setGravity(Gravity.CENTER);
                  empty.addView(hint, UiFactory.createParams(activity.getUi(), 0, 6, 3));
                  container.addView(empty);
               } else {
                  Ref.BooleanRef first = new Ref.BooleanRef();
                  first.element = true;
                  // Sections always come in the order waiting, new on your map, then sent by you.
                  // An empty list adds neither its title nor its rows.
                  if (!incoming.isEmpty()) {
                     addSection(this, first, "Waiting for you");
                     int size = incoming.size();
                     int position = 0;
                     while (position < size) {
                        Object item = incoming.get(position);
                        position++;
                        WaitingItem request = (WaitingItem) item;
                        LinearLayout container = this.content;
                        if (container == null) {
                           RuntimeChecks.throwUninitialized("content");
                           throw null;
                        }

                        ViewGroup requestCard = UiFactory.createCard(activity.getUi(), 24, 16, 1);
                        PersonRef from = request.person;
                        long createdAt = request.createdAt;
                        String name = from.name;
                        String target = request.kind;
                        String groupName = request.groupName;
                        // shortName is used in the explanation and button texts, while the
                        // headline uses the full name.
                        String shortName = AppUtils.firstToken(name);
                        String via = request.type;
                        boolean viaCode = via.equals("code");
                        String noun = "person";
                        // headline, detail, explanation, accept label, accept description
                        List lines;
                        // The request's type and kind choose the wording. A code used on a person
                        // asks to see you. Any other code use is a join request. A non-code
                        // request for a group is an invitation, and anything else is a plain
                        // request to see you.
                        if (viaCode && target.equals("person")) {
                           lines = CollectionsKt.listOf(new String[]{name.concat(" wants to see where you are"),
                                 "Used your code \u00b7 ".concat(ApiClient.formatTimeSince(createdAt)),
                                 LayoutUtils.concatThree("If you share, ", shortName,
                                       " sees your location and when you arrive at places. Pause or stop any time."),
                                 "Share", "Share with ".concat(shortName)});
                        } else if (via.equals("code")) {
                           String headline = LayoutUtils.concatThree(name, " wants to join ", groupName);
                           String code = request.code;
                           // A null code is printed as an empty string, so the detail never shows
                           // the word null.
                           if (code == null) {
                              code = "";
                           }

                           lines = CollectionsKt.listOf(new String[]{headline, "Used your code " + code + " \u00b7 " + ApiClient.formatTimeSince(createdAt),
                                 LayoutUtils.appendTwo(StringHelper.newBuilder("If you approve, everyone in ", groupName, " sees ", shortName, ", and "),
                                       shortName, " sees them."), "Approve", "Approve ".concat(shortName)});
                        } else if (target.equals("group")) {
                           String headline = LayoutUtils.concatThree(name, " invited you to ", groupName);
                           int memberCount = request.memberCount;
                           // For example, 1 gives "1 person · <time>" and 5 gives "5 people ·
                           // <time>".
                           if (memberCount != 1) {
                              noun = "people";
                           }

                           lines = CollectionsKt.listOf(new String[]{headline, memberCount + " " + noun + " \u00b7 " + ApiClient.formatTimeSince(createdAt),
                                 LayoutUtils.concatThree("Everyone in ", groupName,
                                       " sees where you are, and you see them. Pause any time."), "Join",
                                 "Join " + groupName});
                        } else {
                           lines = CollectionsKt.listOf(new String[]{name.concat(" wants to see where you are"),
                                 "Asked ".concat(ApiClient.formatTimeSince(createdAt)),
                                 LayoutUtils.concatThree("If you share, ", shortName,
                                       " sees your location and when you arrive at places. Pause or stop any time."),
                                 "Share", "Share with ".concat(shortName)});
                        }

                        // Every branch builds exactly five strings in the same order, and the code
                        // reads them here by position.
                        String headline = (String) lines.get(0);
                        String detail = (String) lines.get(1);
                        String explanation = (String) lines.get(2);
                        String acceptLabel = (String) lines.get(3);
                        String acceptDescription = (String) lines.get(4);
                        ViewGroup top = activity.getUi().createHorizontalLayout(12);
                        top.addView(activity.getUi().createImageTile(name, from.id, from.photoUrl, getToken(), 48, 16));
                        LinearLayout texts = activity.getUi().createVerticalLayout();
                        texts.addView(UiFactory.createText(activity.getUi(), headline, 16.0F, 0, true, false, 52));
                        top.addView(texts, LayoutUtils.addViewWithParams(texts, activity.getUi().createBodyText(detail, 13.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                        requestCard.addView(top);
                        requestCard.addView(activity.getUi().createBodyText(explanation, 13.0F), UiFactory.createParams(activity.getUi(), 0, 12, 3));
                        ViewGroup buttons = activity.getUi().createHorizontalLayout(10);
                        // The holders exist before either button does, so both JoinRequestActions
                        // receive both holders. They can then reach both buttons even though
                        // decline is built before accept exists.
                        EmailHolder decline = new EmailHolder();
                        EmailHolder accept = new EmailHolder();
                        UiFactory buttonUi = activity.getUi();
                        int declineBackground = Palette.surfaceMuted;
                        int declineColor = Palette.textPrimary;
                        String declineDescription = "Decline ".concat(shortName);
                        JoinRequestAction onDecline = new JoinRequestAction(this, request, decline, accept, (byte) 0);
                        ButtonSize buttonSize = ButtonSize.MEDIUM;
                        decline.value = UiFactory.createPrimaryButton(buttonUi, "Decline", declineBackground, declineColor, null, buttonSize, declineDescription, onDecline, 8);
                        accept.value = UiFactory.createPrimaryButton(activity.getUi(), acceptLabel, 0, 0, null, buttonSize, acceptDescription, new JoinRequestAction(this, request, decline, accept, (byte) 1), 14);
                        Object declineView = decline.value;
                        // By this point both holders have been filled just above. These checks
                        // throw only if a create call left a holder null.
                        if (declineView == null) {
                           RuntimeChecks.throwUninitialized("decline");
                           throw null;
                        }

                        // Both buttons get weighted params, so they share the row width.
                        buttons.addView((TextView) declineView, UiFactory.createWeightedParams(activity.getUi()));
                        Object acceptView = accept.value;
                        if (acceptView == null) {
                           RuntimeChecks.throwUninitialized("accept");
                           throw null;
                        }

                        buttons.addView((TextView) acceptView, UiFactory.createWeightedParams(activity.getUi()));
                        requestCard.addView(buttons, UiFactory.createParams(activity.getUi(), 0, 14, 3));
                        container.addView(requestCard, UiFactory.createParams(activity.getUi(), 0, 10, 3));
                     }
                  }

                  if (!shared.isEmpty()) {
                     addSection(this, first, "New on your map");
                     // All rows in this section go into one divided card, which is added to
                     // content once after the loop.
                     ViewGroup group = activity.getUi().createDividedCard();
                     int size = shared.size();
                     int position = 0;
                     while (position < size) {
                        Object item = shared.get(position);
                        position++;
                        NewSharer share = (NewSharer) item;
                        LinearLayout row = activity.getUi().createHorizontalLayout(12);
                        row.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(12), activity.getUi().dp(12));
                        row.addView(activity.getUi().createImageTile(share.name, share.sharerId, share.photoUrl, getToken(), 40, 13));
                        LinearLayout texts = activity.getUi().createVerticalLayout();
                        UiFactory ui = activity.getUi();
                        String name = share.name;
                        texts.addView(UiFactory.createText(ui, name.concat(" shares with you"), 15.0F, 0, false, true, 28));
                        row.addView(texts, LayoutUtils.addViewWithParams(texts, activity.getUi().createBodyText("Shown on your map \u00b7 ".concat(ApiClient.formatTimeSince(share.since)), 12.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                        // Hide hands this person to a SwitchTask with code 20.
                        row.addView(makeActionButton("Hide", "Hide " + name + " from your map", new SwitchTask(this, share, (byte) 20)));
                        group.addView(row);
                     }

                     LinearLayout container = this.content;
                     if (container == null) {
                        RuntimeChecks.throwUninitialized("content");
                        throw null;
                     }

                     container.addView(group, UiFactory.createParams(activity.getUi(), 0, 10, 3));
                  }

                  if (!sent.isEmpty()) {
                     addSection(this, first, "Sent by you");
                     ViewGroup group = activity.getUi().createDividedCard();
                     int size = sent.size();
                     int position = 0;
                     while (position < size) {
                        Object item = sent.get(position);
                        position++;
                        SentItem request = (SentItem) item;
                        LinearLayout row = activity.getUi().createHorizontalLayout(12);
                        row.setPadding(activity.getUi().dp(16), activity.getUi().dp(12), activity.getUi().dp(12), activity.getUi().dp(12));
                        UiFactory ui = activity.getUi();
                        String via = request.type;
                        String label = request.title;
                        // Requests sent with a code show a keypad icon. Any other type shows a
                        // mail icon.
                        row.addView(ui.createIconCircle(via.equals("code") ? R.drawable.ic_keypad : R.drawable.ic_mail,
                              Palette.primarySoft, Palette.primary, 36, 12, 18));
                        LinearLayout texts = activity.getUi().createVerticalLayout();
                        activity.getUi();
                        TextView labelView = UiFactory.createText(activity.getUi(), label, 15.0F, 0, false, true, 28);
                        UiFactory.setSingleLine(labelView);
                        texts.addView(labelView);
                        UiFactory detailUi = activity.getUi();
                        String status = request.detail;
                        String when = ApiClient.formatTimeSince(request.createdAt);
                        // The second line joins the request's detail and its age, for example
                        // "<detail> · <time since>".
                        row.addView(texts, LayoutUtils.addViewWithParams(texts, detailUi.createBodyText(new StringBuilder(status).append(" \u00b7 ").append(when).toString(), 12.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                        // Cancel hands the sent request to a SwitchTask with code 21.
                        row.addView(makeActionButton("Cancel", "Cancel request: ".concat(label), new SwitchTask(this, request, (byte) 21)));
                        group.addView(row);
                     }

                     LinearLayout container = this.content;
                     if (container == null) {
                        RuntimeChecks.throwUninitialized("content");
                        throw null;
                     }

                     container.addView(group, UiFactory.createParams(activity.getUi(), 0, 10, 3));
                  }
               }
            }

            return;
         }
      }
   }

   @Override
   public final void applyInsets(int position, int offset) {
      // Both branches resize the page in the same way. The split only mirrors the other tab
      // switches, and each branch throws if createView has not run.
      switch (this.tab) {
         case 0: {
            Page page = this.page;
            if (page != null) {
               page.resize(position, offset);
               return;
            }

            RuntimeChecks.throwUninitialized("page");
            throw null;
         }
         case 1:
         default: {
            Page page = this.page;
            if (page != null) {
               page.resize(position, offset);
            } else {
               RuntimeChecks.throwUninitialized("page");
               throw null;
            }
            return;
         }
      }
   }

   @Override
   public final void onShow() {
      ExecutorService executorService;
      MainActivity activity = this.activity;
      // The groups page asks for PEOPLE and SHARING. Its refresh checks only the PEOPLE load
      // state, while the member rows read groupState. The requests page asks for REQUESTS alone.
      switch (this.tab) {
         case 0:
            executorService = AppState.executor;
            AppState.loadSources(activity, DataSource.PEOPLE, DataSource.SHARING);
            return;
         default:
            executorService = AppState.executor;
            AppState.loadSources(activity, DataSource.REQUESTS);
            return;
      }
   }

   public void respondToRequest(WaitingItem request, boolean accept, TextView primaryButton, TextView secondaryButton) {
      // Without a token the method returns before changing either button, so a tap has no visible
      // effect.
      String key = getToken();
      if (key == null) return;

      // With accept true, secondaryButton gets "Approving..." and primaryButton is disabled. With
      // accept false, primaryButton gets "Declining..." and secondaryButton is disabled.
      TextView busy = accept ? secondaryButton : primaryButton;
      TextView idle = accept ? primaryButton : secondaryButton;

      TrackingHelpers.setBusyText(busy, accept ? "Approving..." : "Declining...");
      // The other button is disabled and dimmed to half opacity before the call, so it cannot be
      // pressed while the request is in flight.
      idle.setEnabled(false);
      idle.setAlpha(0.5f);

      ExecutorService executor = AppState.executor;
      // The handler receives the busy button, the idle button, this page, the choice and the
      // request. The last argument is the same ApiResult with code -1 and an empty JSONObject that
      // runAction passes.
      AppState.submitTask(
            new ApiRequestTask(request, key, accept),
            new ApprovalResultHandler(busy, idle, this, accept, request),
            new ApiResult(-1, new JSONObject())
      );
   }

   /**
    * Shared by both pause methods. The Callback is wrapped in a SwitchTask with code 8, and the
    * success text goes to an ActionCallback with code 7. Without a token, nothing is submitted.
    */
   public void runAction(Callback action, String successMsg) {
      String key = getToken();
      if (key == null) return;
      ExecutorService executor = AppState.executor;
      AppState.submitTask(new SwitchTask(action, key, (byte) 8), new ActionCallback(this, successMsg, (byte) 7), new ApiResult(-1, new JSONObject()));
   }

   /**
    * For a group named "Home", pausing gives "Paused for everyone in Home." and resuming gives
    * "Home can see you again.".
    */
   public void setGroupPaused(GroupInfo group, boolean paused) {
      Callback task = new PauseRequest(group, paused, (byte) 0);
      final String successMsg;
      String name = group.name;
      if (paused) successMsg = "Paused for everyone in " + name + ".";
      else successMsg = name + " can see you again.";

      runAction(task, successMsg);
   }

   /**
    * The first name comes from the same trim-and-split steps as the member rows in refresh. For
    * example, "Sam Lee" gives "Paused for Sam." or "Sam can see you again.".
    */
   public void setMemberPaused(GroupMember member, boolean paused) {
      Callback task = new PauseRequest(member, paused, (byte) 1);
      String name = member.name;
      // start is shared by both branches. Only one branch runs per call, so it always starts the
      // split at 0.
      int start = 0;
      String firstName = "";
      String successMsg;
      if (paused) {
         String trimmed = StringSearch.trim(name).toString();
         Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
         List parts;
         if (!matcher.find()) {
            parts = RuntimeChecks.singletonList(trimmed.toString());
         } else {
            ArrayList split = new ArrayList<>(10);
            do {
               start = LayoutUtils.addSplitSegment(matcher, trimmed, start, split);
            } while (matcher.find());
            LayoutUtils.addSubstringFrom(start, trimmed, split);
            parts = split;
         }

         String part = (String) CollectionUtils.firstOrNull(parts);
         if (part != null) {
            firstName = part;
         }
         // An empty first part falls back to the full name, just as the status line does in
         // refresh.
         successMsg = LayoutUtils.concatThree("Paused for ", firstName.length() != 0 ? firstName : name, ".");
      } else {
         String trimmed = StringSearch.trim(name).toString();
         Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmed, trimmed);
         List parts;
         if (!matcher.find()) {
            parts = RuntimeChecks.singletonList(trimmed.toString());
         } else {
            ArrayList split = new ArrayList<>(10);
            do {
               start = LayoutUtils.addSplitSegment(matcher, trimmed, start, split);
            } while (matcher.find());
            LayoutUtils.addSubstringFrom(start, trimmed, split);
            parts = split;
         }

         String part = (String) CollectionUtils.firstOrNull(parts);
         if (part != null) {
            firstName = part;
         }
         successMsg = (firstName.length() != 0 ? firstName : name).concat(" can see you again.");
      }

      runAction(task, successMsg);
   }

   /**
    * Builds a text-style button used for Hide and Cancel on the requests page. Its click goes
    * through an ActionClickListener with code 8.
    */
   public TextView makeActionButton(String label, String description, Task onClick) {
      MainActivity activity = this.activity;
      TextView button = UiFactory.createText(activity.getUi(), label, 14.0F, Palette.primary, true, false, 48);

      button.setGravity(Gravity.CENTER);
      // The 48 dp minimum height keeps a full-size touch target even though the label is only 14
      // sp text.
      button.setMinHeight(activity.getUi().dp(48));
      button.setPadding(activity.getUi().dp(10), 0, activity.getUi().dp(6), 0);
      button.setBackground(activity.getUi().createRippleDrawable(null, 12, false));
      button.setContentDescription(description);
      button.setClickable(true);
      // Making the button focusable as well as clickable lets it be reached by keyboard and
      // accessibility focus, not only by touch.
      button.setFocusable(true);
      button.setOnClickListener(new ActionClickListener(onClick, (byte) 8));
      return button;
   }

   // Always opens the requests page.
   public SharingPage(MainActivity activity, boolean requestsPage) {
      super(activity);
      this.tab = 1;
   }
}

/*
 * Builds the screen shown after a code is redeemed. It has a header joining the other side's
 * avatar to the user's initials, a title and explanation, and, while the request is pending, a
 * step list and an optional share card, followed by footer buttons. createView takes every text
 * and view from the constructor flags and the request's type: "group" selects group wording and
 * the home icon, and any other type uses the person's name and photo. createStepRow draws one row
 * of the step list. applyInsets needs createView to have run first, since it resizes the page that
 * createView stores.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

public final class JoinRequestScreen extends BaseScreen {
   public final MemberInfo request;
   public final boolean joined;
   public final boolean shared;
   public final boolean accountCreated;
   public final String requestId;
   public final String shareToken;
   public Page page;

   public JoinRequestScreen(MainActivity activity, MemberInfo request, boolean joined, boolean shared, boolean accountCreated, String requestId, String shareToken) {
      super(activity);
      this.request = request;
      this.joined = joined;
      this.shared = shared;
      this.accountCreated = accountCreated;
      this.requestId = requestId;
      this.shareToken = shareToken;
   }

   @Override
   public final View createView() {
      MainActivity activity = this.activity;
      // The page is kept in a field because applyInsets uses it later.
      Page newPage = new Page(activity, null, null, null, 24);
      this.page = newPage;
      newPage.hideToolbar();
      MemberInfo request = this.request;
      String type = request.type;
      PersonRef person = request.person;
      String groupName = request.name;
      boolean isGroup = type.equals("group");
      // ownerName starts empty, so a missing owner or person name never yields null. For groups it
      // comes from the request's ownerName, and otherwise from the person.
      String ownerName = "";
      String found;
      if (isGroup) {
         found = request.ownerName;
         if (found != null) {
            ownerName = found;
         }
      } else {
         if (person != null) {
            found = person.name;
         } else {
            found = null;
         }
         if (found != null) {
            ownerName = found;
         }
      }

      // firstName, derived from ownerName, names the other side in the titles, the step labels and
      // the share card.
      String firstName = AppUtils.firstToken(ownerName);
      LinearLayout header = activity.getUi().createHorizontalLayout(18);
      header.setGravity(Gravity.CENTER);
      UiFactory headerUi = activity.getUi();
      int surface = Palette.surface;
      header.setBackground(UiFactory.createRoundedShapeDefault(headerUi, surface, 28, null, 12));
      header.setMinimumHeight(activity.getUi().dp(200));
      ViewGroup avatarFrame = new FrameLayout(activity);
      // Clipping is off so that a badge pushed outward by negative margins still shows.
      avatarFrame.setClipChildren(false);
      View avatar;
      // background is set in both branches and is reused later for the dashed circle and the share
      // card.
      int background;
      if (isGroup) {
         UiFactory iconUi = activity.getUi();
         int accent = Palette.accent;
         avatar = iconUi.createIconCircle(R.drawable.ic_home, accent, -1, 72, 36, 30);
         UiFactory circleUi = activity.getUi();
         background = Palette.background;
         avatar.setBackground(circleUi.createShape(accent, background, 4));
      } else {
         FrameLayout ring = new FrameLayout(activity);
         UiFactory ringUi = activity.getUi();
         background = Palette.background;
         ring.setBackground(ringUi.createShape(background, null, 2));
         ring.setPadding(activity.getUi().dp(4), activity.getUi().dp(4), activity.getUi().dp(4), activity.getUi().dp(4));
         // Without a person the ring stays empty, so a non-group request with no person shows only
         // the ring.
         if (person != null) {
            ring.addView(activity.getUi().createImageTile(person.name, person.id, person.photoUrl, this.getToken(), 64, 32),
                  new FrameLayout.LayoutParams(activity.getUi().dp(64), activity.getUi().dp(64)));
         }

         avatar = ring;
      }

      avatarFrame.addView(avatar, new FrameLayout.LayoutParams(activity.getUi().dp(72), activity.getUi().dp(72)));
      boolean joined = this.joined;
      // Pending requests get a clock badge on the avatar frame, and the negative top and end
      // margins pull it 6 dp outward.
      if (!joined) {
         FrameLayout badge = new FrameLayout(activity);
         badge.setBackground(activity.getUi().createShape(Color.parseColor("#F59E0B"), surface, 3));
         badge.addView(activity.getUi().createIcon(R.drawable.ic_clock, -1, 14),
               new FrameLayout.LayoutParams(activity.getUi().dp(14), activity.getUi().dp(14), 17));
         FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(activity.getUi().dp(30), activity.getUi().dp(30), 8388661);
         badgeParams.topMargin = -activity.getUi().dp(6);
         badgeParams.setMarginEnd(-activity.getUi().dp(6));
         avatarFrame.addView(badge, badgeParams);
      }

      header.addView(avatarFrame, new LinearLayout.LayoutParams(
    		  activity.getUi().dp(72), 
    		  activity.getUi().dp(72))
      		  );
      // A PinTail view sits between the other side's avatar and the user's circle.
      header.addView(new PinTail(activity, (byte) 0), new LinearLayout.LayoutParams(
    		  activity.getUi().dp(44), 
    		  activity.getUi().dp(12)
		  ));

      UiFactory styler = activity.getUi();
      UiFactory textUi = activity.getUi();
      String userName = activity.getPrefs().getName();
      // The user's side shows the initials of the stored name, or of "Me" when no name is saved.
      TextView me = UiFactory.createText(
    		  textUi, 
    		  UiFactory.initials(userName == null ? "Me" : userName), 
    		  20.0F, 
    		  Palette.textSecondary, 
    		  false, 
    		  false, 
    		  56);
      styler.applyExtraBoldFont(me);
      me.setGravity(Gravity.CENTER);
      GradientDrawable dashedCircle = new GradientDrawable();
      dashedCircle.setShape(GradientDrawable.OVAL);
      dashedCircle.setColor(background);
      dashedCircle.setStroke(activity.getUi().dp(3), Palette.dashedBorder, activity.getUi().dpFloat(6.0F), activity.getUi().dpFloat(4.0F));
      me.setBackground(dashedCircle);
      me.setLayoutParams(new LinearLayout.LayoutParams(activity.getUi().dp(72), activity.getUi().dp(72)));
      header.addView(me);
      this.page.add(header, 12);
      boolean accountCreated = this.accountCreated;
      // A joined request gets only a title and one sentence, using groupName whatever the type.
      // The pending branch adds the steps and the share card.
      if (joined) {
         this.page.add(activity.getUi().createTitle("You're in " + groupName, 28.0F), 20);
         this.page.add(activity.getUi().createBodyText("You and everyone in " + groupName + " can now see each other on the map.", 15.0F), 16);
      } else {
         this.page.add(activity.getUi().createTitle("Request sent to ".concat(firstName), 28.0F), 20);
         String explanation;
         if (isGroup) {
            explanation = (new StringBuilder()).append(ownerName).append(" looks after ").append(groupName).append(". You get a notification as soon as you are let in. Until then, nobody in ").append(groupName).append(" sees you, and you don't see them.").toString();
         } else {
            explanation = "You get a notification when " + firstName + " says yes. Then " + firstName + " shows up on your map.";
         }

         this.page.add(activity.getUi().createBodyText(explanation, 15.0F), 16);
         LinearLayout steps = activity.getUi().createVerticalLayout();
         steps.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), 
            		Palette.card, 
            		20, 
            		null, 
            		12));
         steps.setPadding(activity.getUi().dp(16), activity.getUi().dp(16), activity.getUi().dp(16), activity.getUi().dp(16));
         // Step states work as follows: "done" rows get a check, "waiting" rows get a clock and a
         // Waiting caption, and the final "next" row is muted and has no connector line.
         steps.addView(this.createStepRow(isGroup ? "Code checked" : "Code checked: ".concat(ownerName), "done", false));
         // The account step appears only when accountCreated is set.
         if (accountCreated) {
            steps.addView(this.createStepRow("Account created, email confirmed", "done", false));
         }

         steps.addView(this.createStepRow(firstName.concat(isGroup ? " approves" : " says yes"), "waiting", false));
         steps.addView(this.createStepRow(isGroup ? "You're in " + groupName : firstName.concat(" on your map"), "next", true));
         this.page.add(steps, 16);
         // The share card is offered only for a non-group request that has not shared, and its
         // button appears only when shareToken is present.
         if (!isGroup && !this.shared) {
            Page sharePage = this.page;
            LinearLayout shareCard = activity.getUi().createHorizontalLayout(12);
            shareCard.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), background, 18, Palette.border, 8));
            shareCard.setPadding(activity.getUi().dp(16), activity.getUi().dp(14), activity.getUi().dp(16), activity.getUi().dp(14));
            LinearLayout shareTexts = activity.getUi().createVerticalLayout();
            shareTexts.addView(UiFactory.createText(activity.getUi(), firstName.concat(" can't see you"), 15.0F, Palette.text, false, true, 24));
            shareCard.addView(shareTexts,
                  LayoutUtils.addViewWithParams(shareTexts, activity.getUi().createCaption("You chose not to share for now", 12.0F), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
            if (this.shareToken != null) {
               // The holder receives the button after it is created, because the action that needs
               // the button is built before it.
               EmailHolder shareButtonRef = new EmailHolder();
               UiFactory buttonUi = activity.getUi();
               String description = "Share now with ".concat(firstName);
               TaskRunnable shareAction = new TaskRunnable(this, shareButtonRef, firstName, shareCard, (byte) 4);
               TextView shareButton = buttonUi.createButton("Share now", ColorRole.SOFT, description, shareAction);
               shareButton.setTextSize(14.0F);
               shareButtonRef.value = shareButton;
               shareCard.addView(shareButton);
            }

            sharePage.add(shareCard, 14);
         }
      }

      // The footer label depends on accountCreated, and both labels run JoinRequestAction mode 0.
      this.page.addFooter(UiFactory.createPrimaryButton(activity.getUi(), accountCreated ? "Set up this phone meanwhile" : "Go to the map", 0, 0, null, null, null,
            new JoinRequestAction(this, (byte) 0), 62), 8);
      // Cancel is offered only while the request is pending and a requestId exists.
      if (!joined && this.requestId != null) {
         this.page.addFooter(activity.getUi().createSecondaryButton(Palette.textMuted, new JoinRequestAction(this, (byte) 1), "Cancel request"), 4);
      }

      return this.page.root;
   }

   @Override
   public final void applyInsets(int top, int bottom) {
      // This relies on createView having set page; called earlier, page is null and this throws a
      // NullPointerException.
      this.page.resize(top, bottom);
   }

   /**
    * Builds one timeline row: a 24 dp rail holding a state dot and, unless the row is last, a
    * divider line, placed beside the label.
    */
   public final LinearLayout createStepRow(String label, String state, boolean last) {
      MainActivity activity = this.activity;
      LinearLayout row = activity.getUi().createHorizontalLayout(12);
      row.setGravity(Gravity.TOP);
      LinearLayout rail = activity.getUi().createVerticalLayout();
      rail.setGravity(Gravity.CENTER_HORIZONTAL);
      FrameLayout dot = new FrameLayout(activity);

      // Any state other than done or waiting, such as next, gets the outlined background dot.
      if (state.equals("done")) {
         dot.setBackground(activity.getUi().createShape(Palette.accent, null, 2));
      } else if (state.equals("waiting")) {
         dot.setBackground(activity.getUi().createShape(Color.parseColor("#F59E0B"), null, 2));
      } else {
         dot.setBackground(activity.getUi().createShape(Palette.background, Integer.valueOf(Palette.divider), 2));
      }

      // Every state except next gets an icon: a check for done and a clock for anything else.
      if (!state.equals("next")) {
          dot.addView(activity.getUi().createIcon(state.equals("done") ? R.drawable.ic_check : R.drawable.ic_clock, -1, 13),
                new FrameLayout.LayoutParams(activity.getUi().dp(13), activity.getUi().dp(13), 17));
       }

      rail.addView(dot, new LinearLayout.LayoutParams(activity.getUi().dp(24), activity.getUi().dp(24)));
      if (!last) {
          View line = new View(activity);
          line.setBackgroundColor(Palette.divider);
          // A zero height with weight 1 lets the line take the rail's remaining height below the
          // dot.
          LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(activity.getUi().dp(2), 0, 1.0F);
          lineParams.topMargin = 0;
          rail.addView(line, lineParams);
       }

      row.addView(rail, new LinearLayout.LayoutParams(activity.getUi().dp(24), -1));
      LinearLayout content = activity.getUi().createVerticalLayout();
      // Bottom padding of 12 dp spaces the rows apart, except after the last one.
      content.setPadding(0, activity.getUi().dp(2), 0, last ? 0 : activity.getUi().dp(12));
      // Waiting labels swap the two style flags, and next labels use the muted colour.
      content.addView(UiFactory.createText(activity.getUi(), label, 15.0F, state.equals("next") ? Palette.textMuted : Palette.text, state.equals("waiting"), !state.equals("waiting"), 16));
      if (state.equals("waiting")) {
          content.addView(UiFactory.createText(activity.getUi(), "Waiting", 13.0F, Palette.warning, false, true, 24), UiFactory.createParams(activity.getUi(), 0, 2, 3));
       }

      row.addView(content, UiFactory.createWeightedParams(activity.getUi()));
      return row;
   }
}

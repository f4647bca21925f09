/*
 * Onboarding screen that asks for notification permission. It shows a title and caption, a mock
 * phone lock screen with three sample alerts, and two buttons. createView builds the whole tree
 * under root and returns it. applyInsets pads that same root, so it has to run after createView;
 * otherwise the uninitialized check throws. The buttons hand their clicks to
 * PermissionClickListener instances tagged 0 and 1. A permission result with request code 32 makes
 * the activity call requireSetupSteps(true, true), and onActivityResult does nothing.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class NotificationPermissionPage extends BaseScreen implements OnboardingStepListener {
    public LinearLayout root;

    public NotificationPermissionPage(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) { }

    @Override
    public final void onPermissionResult(int requestCode) {
        // Only request code 32 is acted on; results for any other code are ignored.
        if (requestCode == 32) {
            this.activity.requireSetupSteps(true, true);
        }
    }

    @Override
    public final View createView() {
        MainActivity activity = this.activity;
        // root is assigned first because every later step reads it through a null check. If it
        // were left null, RuntimeChecks.throwUninitialized would be reached.
        this.root = activity.getUi().createVerticalLayout();
        this.root.setBackgroundColor(Palette.background);
        LinearLayout mainLayout = activity.getUi().createVerticalLayout();
        mainLayout.setPadding(activity.getUi().dp(22), 0, activity.getUi().dp(22), 0);
        mainLayout.addView(activity.getUi().createTitle("Get told when it matters", 28.0f));

        TextView descText = activity.getUi().createCaption("Arrivals, phones that go quiet, and new people in your groups. Choose which ones later in Alerts.", 15.0f);
        descText.setLineSpacing(0.0f, 1.55f);
        mainLayout.addView(descText, UiFactory.createParams(activity.getUi(), 0, 16, 3));
        ViewGroup rootLayout = this.root;
        if (rootLayout == null) {
            // The throw null after it means the branch can never fall through, even if
            // throwUninitialized were to return.
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        rootLayout.addView(mainLayout, UiFactory.createParams(activity.getUi(), 0, 0, 7));

        FrameLayout frameLayout = new FrameLayout(activity);
        // The frame clips its children, so the 600dp-tall phone is cut off at the frame's edge.
        // The frame is later added with height 0 and weight 1, so it takes up whatever space is
        // left between the caption and the buttons.
        frameLayout.setClipChildren(true);

        FrameLayout alarmContainerLayout = new FrameLayout(activity);
        alarmContainerLayout.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.primary, 46, null, 12));
        alarmContainerLayout.setElevation(activity.getUi().dpFloat(14.0f));
        alarmContainerLayout.setPadding(activity.getUi().dp(9), activity.getUi().dp(9), activity.getUi().dp(9), activity.getUi().dp(9));
        alarmContainerLayout.setContentDescription("Example notifications on a phone's lock screen: Meera arrived at Home, Rohan's phone went quiet, Kabir joined Home");
        // The value 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, and the inner display uses 4,
        // NO_HIDE_DESCENDANTS. Together they make a screen reader announce this single description
        // instead of each mock element.
        alarmContainerLayout.setImportantForAccessibility(1);

        FrameLayout alarmDisplayLayout = new FrameLayout(activity);
        alarmDisplayLayout.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Color.parseColor("#15233F"), 38, null, 12));
        // Clipping to the outline makes the children follow the rounded corners of the background
        // drawable.
        alarmDisplayLayout.setClipToOutline(true);
        alarmDisplayLayout.setImportantForAccessibility(4);
        // FrameLayout draws its children in the order they are added, so PinTail fills the screen
        // as a backdrop beneath the cutout, the clock and the cards.
        alarmDisplayLayout.addView(new PinTail(activity, (byte) 2), new FrameLayout.LayoutParams(-1, -1));

        // Camera cutout
        View cutoutView = new View(activity);
        cutoutView.setBackground(activity.getUi().createShape(Color.parseColor("#050B18"), null, 2));
        // Gravity 1 is CENTER_HORIZONTAL, which puts a 12dp square centred along the top edge.
        FrameLayout.LayoutParams cutoutParams = new FrameLayout.LayoutParams(activity.getUi().dp(12), activity.getUi().dp(12), 1);
        cutoutParams.topMargin = activity.getUi().dp(12);
        alarmDisplayLayout.addView(cutoutView, cutoutParams);

        // Clock layout
        LinearLayout clockLayout = activity.getUi().createVerticalLayout();
        clockLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The date is the device's current date in its default locale, while the time beside it is
        // the fixed text "18:10".
        String dateStr = new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(new Date());
        clockLayout.addView(UiFactory.createText(activity.getUi(), dateStr, 13.0f, Palette.onDarkSecondary, true, false, 48));
        TextView timeText = UiFactory.createText(activity.getUi(), "18:10", 58.0f, -1, false, false, 56);
        activity.getUi().applyExtraBoldFont(timeText);
        timeText.setLetterSpacing(-0.02f);
        clockLayout.addView(timeText, UiFactory.createMarginParams(activity.getUi(), 2, 2));
        FrameLayout.LayoutParams clockParams = new FrameLayout.LayoutParams(-1, -2);
        clockParams.topMargin = activity.getUi().dp(44);
        alarmDisplayLayout.addView(clockLayout, clockParams);

        // Notifications container
        LinearLayout notificationsLayout = activity.getUi().createVerticalLayout();
        notificationsLayout.addView(createNotificationCard("now", "Meera arrived at Home", "Tap to see the map", createAvatar(Color.parseColor("#7C3AED"), "MR")));
        notificationsLayout.addView(createNotificationCard("12 min", "Rohan's phone went quiet", "No location for 30 min during School hours", activity.getUi().createIconCircle(R.drawable.ic_warning, Palette.warningSoft, Palette.warning, 32, 16, 16)), UiFactory.createParams(activity.getUi(), 0, 8, 3));
        notificationsLayout.addView(createNotificationCard("1 h", "Kabir joined Home", "Kabir can now see where you are", createAvatar(Color.parseColor("#0891B2"), "KS")), UiFactory.createParams(activity.getUi(), 0, 8, 3));

        FrameLayout.LayoutParams notificationsParams = new FrameLayout.LayoutParams(-1, -2);
        // The notifications start 150dp down, below the clock, which starts 44dp down, and sit
        // 10dp in from each side.
        notificationsParams.topMargin = activity.getUi().dp(150);
        notificationsParams.leftMargin = activity.getUi().dp(10);
        notificationsParams.rightMargin = activity.getUi().dp(10);
        alarmDisplayLayout.addView(notificationsLayout, notificationsParams);

        alarmContainerLayout.addView(alarmDisplayLayout, new FrameLayout.LayoutParams(-1, -1));

        // The phone is a fixed 296 by 600dp, centred horizontally by gravity 1 and set 8dp below
        // the top of the frame.
        FrameLayout.LayoutParams alarmParams = new FrameLayout.LayoutParams(activity.getUi().dp(296), activity.getUi().dp(600), 1);
        alarmParams.topMargin = activity.getUi().dp(8);
        frameLayout.addView(alarmContainerLayout, alarmParams);

        View scrimView = new View(activity);
        // The gradient runs from transparent white to -1, which is opaque white. It is placed at
        // gravity 80 (BOTTOM) and is 90dp tall, and since it is added after the phone it is drawn
        // over the phone's clipped lower edge.
        scrimView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.argb(0, 255, 255, 255),
                -1
        }));
        frameLayout.addView(scrimView, new FrameLayout.LayoutParams(-1, activity.getUi().dp(90), 80));

        ViewGroup rootViewGroup = this.root;
        if (rootViewGroup == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        frameParams.topMargin = activity.getUi().dp(16);
        rootViewGroup.addView(frameLayout, frameParams);

        // Buttons layout
        LinearLayout buttonsLayout = activity.getUi().createVerticalLayout();
        buttonsLayout.setPadding(activity.getUi().dp(22), activity.getUi().dp(16), activity.getUi().dp(22), 0);

        // The byte tags 0 and 1 are what tell the two PermissionClickListener instances apart.
        View allowNotificationsButton = UiFactory.createPrimaryButton(activity.getUi(), "Allow notifications", 0, 0, null, null, null, new PermissionClickListener(this, (byte) 0), 62);
        buttonsLayout.addView(allowNotificationsButton);

        TextView notNowButton = activity.getUi().createSecondaryButton(Palette.textMuted, new PermissionClickListener(this, (byte) 1), "Not now");
        notNowButton.setTypeface(FontLoader.getFont(activity, R.font.inter_semibold));
        notNowButton.setMinHeight(activity.getUi().dp(48));
        buttonsLayout.addView(notNowButton, UiFactory.createParams(activity.getUi(), 0, 6, 3));

        ViewGroup rootViewGroup2 = this.root;
        if (rootViewGroup2 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        rootViewGroup2.addView(buttonsLayout, UiFactory.createParams(activity.getUi(), 0, 0, 7));

        LinearLayout finalRoot = this.root;
        if (finalRoot == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        return finalRoot;
    }

    @Override
    public final void applyInsets(int statusBarHeight, int navBarHeight) {
        LinearLayout rootLayout = this.root;
        if (rootLayout == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        // The top padding comes from LayoutUtils.lookupAndAdd with 56 and the status bar height,
        // and the bottom padding from 22 and the navigation bar height. Horizontal padding stays
        // 0.
        int statusBarInset = LayoutUtils.lookupAndAdd(this.activity, 56, statusBarHeight);
        int navBarInset = LayoutUtils.lookupAndAdd(this.activity, 22, navBarHeight);
        rootLayout.setPadding(0, statusBarInset, 0, navBarInset);
    }

    /**
     * Returns a view that has not yet been added to any parent and already carries its 32dp
     * LinearLayout params. The caller can therefore add it directly as the trailing view of a
     * notification card.
     */
    public final TextView createAvatar(int backgroundColor, String text) {
        MainActivity activity = this.activity;
        UiFactory ui = activity.getUi();
        TextView textView = UiFactory.createText(activity.getUi(), text, 12.0f, -1, false, false, 56);
        ui.applyExtraBoldFont(textView);
        // The initials sit in the middle of the 32 x 32dp circle.
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(activity.getUi().createShape(backgroundColor, null, 2));
        textView.setLayoutParams(new LinearLayout.LayoutParams(activity.getUi().dp(32), activity.getUi().dp(32)));
        return textView;
    }

    /**
     * Builds one card with two rows. The meta row holds the app icon and "appName · leftTitle".
     * The content row holds a column with the title and subtitle, followed by extraView. For
     * example, leftTitle "12 min" produces "<app name> · 12 min".
     */
    public final LinearLayout createNotificationCard(String leftTitle, String title, String subtitle, View extraView) {
        MainActivity activity = this.activity;
        LinearLayout notificationLayout = activity.getUi().createVerticalLayout();
        notificationLayout.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Color.argb(240, 255, 255, 255), 20, null, 12));
        notificationLayout.setPadding(activity.getUi().dp(12), activity.getUi().dp(11), activity.getUi().dp(12), activity.getUi().dp(11));

        ViewGroup metaLayout = activity.getUi().createHorizontalLayout(6);
        UiFactory ui = activity.getUi();
        ImageView alphaIcon = new ImageView(ui.host);
        alphaIcon.setImageResource(R.drawable.ic_launcher_foreground);
        alphaIcon.setBackground(UiFactory.createRoundedShapeDefault(ui, Palette.primary, 4, null, 12));
        alphaIcon.setClipToOutline(true);
        alphaIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip this decorative
        // icon.
        alphaIcon.setImportantForAccessibility(2);
        alphaIcon.setLayoutParams(new LinearLayout.LayoutParams(ui.dp(16), ui.dp(16)));
        // This background replaces the one set a few lines above, so the shape built here with the
        // value 5 is the one that is drawn.
        alphaIcon.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.primary, 5, null, 12));
        metaLayout.addView(alphaIcon);
        TextView appNameText = UiFactory.createText(activity.getUi(), "", 11.0f, Palette.textMuted, false, false, 56);
        String appName = AppInfo.getAppName(activity);
        String dateStr = LayoutUtils.concatThree(appName, " \u00b7 ", leftTitle);

        SpannableString spannable = new SpannableString(dateStr);
        // Both spans cover only [0, appName.length()), so the separator and leftTitle keep the
        // muted colour given when the TextView was created.
        spannable.setSpan(new CustomTypefaceSpan(FontLoader.getFont(activity, R.font.inter_semibold)), 0, appName.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(Palette.textSecondary), 0, appName.length(), 0);
        appNameText.setText(spannable);
        metaLayout.addView(appNameText);
        notificationLayout.addView(metaLayout);

        ViewGroup contentLayout = activity.getUi().createHorizontalLayout(10);
        LinearLayout countLayout = activity.getUi().createVerticalLayout();
        countLayout.addView(UiFactory.createText(activity.getUi(), title, 14.0f, Palette.textPrimary, true, false, 48));

        TextView extraTextView = UiFactory.createText(activity.getUi(), subtitle, 12.0f, Palette.textSecondary, false, false, 56);
        // The subtitle is added to the column, and the LayoutParams returned here are the ones the
        // column itself is then added with in the content row.
        LinearLayout.LayoutParams textParams = LayoutUtils.addViewWithParams(countLayout, extraTextView, UiFactory.createParams(activity.getUi(), 0, 1, 3), activity);
        contentLayout.addView(countLayout, textParams);
        // extraView is added after the text column, so in the horizontal row it comes after the
        // text.
        contentLayout.addView(extraView);
        notificationLayout.addView(contentLayout, UiFactory.createParams(activity.getUi(), 0, 4, 3));
        return notificationLayout;
    }
}

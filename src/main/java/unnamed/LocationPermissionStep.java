/*
 * Onboarding screen that asks for location in Android's two steps, foreground first, then
 * background. createView builds a scrim, an avatar header, an explanatory bottom sheet and a
 * hidden hint card, and stores the sheet, card, message and buttons in fields that the later
 * methods read, so those methods depend on createView having run. Permission answers arrive
 * through onPermissionResult: code 30 is treated as the foreground answer and either moves on to
 * requestBackgroundLocation or explains the denial, while code 31, issued by
 * requestBackgroundLocation, turns sharing on. onResume picks the flow up again after a visit to
 * system settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;
import app.whereareyou.TrackingService;

import java.util.HashMap;

public final class LocationPermissionStep extends BaseScreen implements OnboardingStepListener {
    /**
     * Bottom sheet holding the explanation and the action buttons; made visible again in
     * onPermissionResult when the foreground answer arrives.
     */
    public BottomSheetView sheet;
    public FrameLayout root;
    /**
     * Hint card pinned to the top of the screen; it is built hidden and hidden again when the
     * foreground answer arrives.
     */
    public LinearLayout stepCard;
    /**
     * Status line in the sheet's action area; hidden until showMessage fills it.
     */
    public TextView message;
    public TextView continueButton;
    public TextView settingsButton;
    /**
     * When true, the next onResume rechecks foreground permission once; onResume clears the flag
     * whatever the result.
     */
    public boolean awaitingSettings;
    /**
     * Last top and bottom insets received by applyInsets.
     */
    public int topInset;
    public int bottomInset;

    @Override
    public final void onPermissionResult(int requestCode) {
        MainActivity mainActivity = this.activity;
        if (requestCode != 30) {
            if (requestCode != 31) {
                return;
            } else {
                // Code 31 is the background request made in requestBackgroundLocation; sharing is
                // switched on and the status refreshed with 2 without checking whether it was
                // granted.
                mainActivity.setSharing(true);
                MainActivity.refreshStatus(2, mainActivity);
                return;
            }
        }

        View stepCardView;
        View bottomSheetView;
        stepCardView = this.stepCard;
        if (stepCardView == null) {
            RuntimeChecks.throwUninitialized("stepCard");
            throw null;
        }
        // The system dialog has closed, so the hint card goes away and the sheet comes back.
        stepCardView.setVisibility(View.GONE);

        bottomSheetView = this.sheet;
        if (bottomSheetView == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        bottomSheetView.setVisibility(View.VISIBLE);

        SharingController sharingController = TrackingService.controller;
        // Foreground access granted: go straight to the background step. Denied: explain why, and
        // pick the recovery button.
        boolean hasLocationPermission = SharingController.hasFineLocation(mainActivity);

        if (hasLocationPermission) {
            requestBackgroundLocation();
        } else {
            // After a denial Android reports false here once the user has chosen not to be asked
            // again, so false means only Settings can grant it now.
            boolean shouldShowRationale = mainActivity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            if (!shouldShowRationale) {
                showMessage("Location is blocked for this app. Turn it on in Settings, Permissions, Location.", true);
            } else {
                showMessage("Location is needed to share where you are. You can turn it on later in Sharing settings.", true);
            }

            bottomSheetView = this.continueButton;
            if (bottomSheetView == null) {
                RuntimeChecks.throwUninitialized("continueButton");
                throw null;
            }
            // Exactly one of the two buttons is shown: Continue (0, VISIBLE) while asking again is
            // still possible, Open settings when location is blocked; 8 is GONE.
            int visibility = shouldShowRationale ? 0 : 8;
            bottomSheetView.setVisibility(visibility);
            bottomSheetView = this.settingsButton;
            if (bottomSheetView == null) {
                RuntimeChecks.throwUninitialized("settingsButton");
                throw null;
            }
            visibility = !shouldShowRationale ? 0 : 8;
            bottomSheetView.setVisibility(visibility);
        }
    }

    @Override
    public final void onResume() {
        SharingController sharingController;
        if (this.awaitingSettings) {
            this.awaitingSettings = false;
            sharingController = TrackingService.controller;
            // If the user granted location in Settings, the error message and Open settings are
            // hidden, Continue comes back and the flow moves on to the background request;
            // otherwise the screen stays as it was.
            if (SharingController.hasFineLocation(this.activity)) {
                View messageView = this.message;
                if (messageView == null) {
                    RuntimeChecks.throwUninitialized("message");
                    throw null;
                } else {
                    messageView.setVisibility(View.GONE);
                    View continueButtonView = this.continueButton;
                    if (continueButtonView == null) {
                        RuntimeChecks.throwUninitialized("continueButton");
                        throw null;
                    } else {
                        continueButtonView.setVisibility(View.VISIBLE);
                        View settingsButtonView = this.settingsButton;
                        if (settingsButtonView == null) {
                            RuntimeChecks.throwUninitialized("settingsButton");
                            throw null;
                        } else {
                            int visibility = 8;
                            settingsButtonView.setVisibility(visibility);
                            this.requestBackgroundLocation();
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity results are ignored by this screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final View createView() {
        MainActivity mainActivity = this.activity;
        this.root = new FrameLayout(mainActivity);
        // Full-size scrim at 0.28 beneath everything else; -1 is MATCH_PARENT.
        this.root.addView(new ScrimView(mainActivity, 0.28f), new FrameLayout.LayoutParams(-1, -1));
        UiFactory ui = mainActivity.getUi();
        UiFactory factoryForImageTile = mainActivity.getUi();
        // Name and user id come from PrefsStore; missing values fall back to "You" and "me" before
        // the avatar tile is built.
        PrefsStore preferenceStore = mainActivity.getPrefs();
        String name = preferenceStore.getName();
        if (name == null) {
            name = "You";
        }
        preferenceStore = mainActivity.getPrefs();
        String lastName = preferenceStore.getUserId();
        if (lastName == null) {
            lastName = "me";
        }
        UserProfile user = AppState.userState;
        // The avatar tile gets the profile photo URL when AppState.userState is non-null, and null
        // otherwise.
        LinearLayout avatarHeader = Equality.wrapInLayout(ui, factoryForImageTile.createImageTile(name, lastName, user != null ? user.photoUrl : null, getToken(), 58, 19), 12);
        ViewGroup root2 = this.root;
        if (root2 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        // WRAP_CONTENT (-2) both ways with gravity 1, CENTER_HORIZONTAL, placed 84 dp below the
        // top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 1);
        layoutParams.topMargin = mainActivity.getUi().dp(84);
        root2.addView(avatarHeader, layoutParams);

        // The sheet must exist before the blocks below add content and actions to it; its body
        // text is the app name followed by the fixed explanation.
        this.sheet = new BottomSheetView(mainActivity, mainActivity.getUi(), R.drawable.ic_pin, "Let the people you choose see where you are",
                AppInfo.getAppName(mainActivity)
                .concat(" uses your location even when the app is closed, so arrivals at places like Home reach them on time. Only people you choose, and people in your groups, can see it."));

        // Muted rounded box listing the two Android steps; step 2 carries the grey "in Settings"
        // suffix through createStepRow.
        LinearLayout bottomSheetContent = mainActivity.getUi().createVerticalLayout();
        int cornerRadius = 18;
        int cornerSmooth = 12;
        bottomSheetContent.setBackground(UiFactory.createRoundedShapeDefault(mainActivity.getUi(), Palette.surfaceMuted, cornerRadius, null, cornerSmooth));
        bottomSheetContent.setPadding(mainActivity.getUi().dp(16), mainActivity.getUi().dp(14), mainActivity.getUi().dp(16), mainActivity.getUi().dp(14));
        bottomSheetContent.addView(mainActivity.getUi().createBodyText("Android asks in two steps", 13.0f));
        bottomSheetContent.addView(createStepRow(1, "While using the app", null), UiFactory.createParams(mainActivity.getUi(), 0, 10, 3));
        bottomSheetContent.addView(createStepRow(2, "Allow all the time", "in Settings"), UiFactory.createParams(mainActivity.getUi(), 0, 10, 3));

        BottomSheetView sheetView = this.sheet;
        if (sheetView == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // Each block checks the field first, so a null sheet fails with the named uninitialized
        // error rather than a plain NullPointerException.
        sheetView.getContent().addView(bottomSheetContent, UiFactory.createParams(mainActivity.getUi(), 0, 14, 3));

        BottomSheetView sheetView2 = this.sheet;
        if (sheetView2 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        sheetView2.getContent().addView(createFeatureRow("Pause for everyone, or one person, any time"), UiFactory.createParams(mainActivity.getUi(), 0, 14, 3));

        BottomSheetView sheetView3 = this.sheet;
        if (sheetView3 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        sheetView3.getContent().addView(createFeatureRow("Nothing about your apps, messages or calls is shared"), UiFactory.createParams(mainActivity.getUi(), 0, 8, 3));

        // Empty, hidden status text; live region 1 (polite) makes screen readers announce whatever
        // showMessage later puts in it.
        TextView messageView = UiFactory.createText(mainActivity.getUi(), "", 14.0f, 0, false, false, 60);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        messageView.setAccessibilityLiveRegion(1);
        this.message = messageView;

        BottomSheetView sheetView4 = this.sheet;
        if (sheetView4 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        ViewGroup actionArea = sheetView4.getActions();
        TextView messageText = this.message;
        if (messageText == null) {
            RuntimeChecks.throwUninitialized("message");
            throw null;
        }
        actionArea.addView(messageText, UiFactory.createParams(mainActivity.getUi(), 0, 14, 3));

        // Each button gets its own ButtonClickListener keyed by a byte: 0 here for Continue, 1 for
        // Open settings and 2 for Not now.
        this.continueButton = UiFactory.createPrimaryButton(mainActivity.getUi(), "Continue", 0, 0, null, null, null, new ButtonClickListener(this, (byte) 0), 62);

        BottomSheetView sheetView5 = this.sheet;
        if (sheetView5 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        ViewGroup actionArea2 = sheetView5.getActions();
        TextView continueBtn = this.continueButton;
        if (continueBtn == null) {
            RuntimeChecks.throwUninitialized("continueButton");
            throw null;
        }
        actionArea2.addView(continueBtn, UiFactory.createParams(mainActivity.getUi(), 0, 14, 3));

        // Open settings starts hidden; onPermissionResult shows it only when location is blocked.
        TextView settingsTextView = UiFactory.createPrimaryButton(mainActivity.getUi(), "Open settings", 0, 0, null, null, null, new ButtonClickListener(this, (byte) 1), 62);
        settingsTextView.setVisibility(View.GONE);
        this.settingsButton = settingsTextView;

        BottomSheetView sheetView6 = this.sheet;
        if (sheetView6 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        ViewGroup actionArea3 = sheetView6.getActions();
        TextView settingsBtn = this.settingsButton;
        if (settingsBtn == null) {
            RuntimeChecks.throwUninitialized("settingsButton");
            throw null;
        }
        actionArea3.addView(settingsBtn, UiFactory.createParams(mainActivity.getUi(), 0, 14, 3));

        BottomSheetView sheetView7 = this.sheet;
        if (sheetView7 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        ViewGroup actionArea4 = sheetView7.getActions();
        UiFactory secondaryFactory = mainActivity.getUi();
        int secondaryColor = Palette.textSecondary;
        // Not now is a secondary button in the textSecondary colour, restyled with the Inter
        // semibold font.
        TextView boldSecondaryButton = secondaryFactory.createSecondaryButton(secondaryColor, new ButtonClickListener(this, (byte) 2), "Not now");
        Typeface interSemibold = FontLoader.getFont(mainActivity, R.font.inter_semibold);
        boldSecondaryButton.setTypeface(interSemibold);
        actionArea4.addView(boldSecondaryButton, UiFactory.createParams(mainActivity.getUi(), 0, 6, 3));

        ViewGroup root3 = this.root;
        if (root3 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        BottomSheetView bottomSheetWidget = this.sheet;
        if (bottomSheetWidget == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // The sheet goes in after the avatar header, so it draws above the header wherever they
        // overlap.
        root3.addView(bottomSheetWidget);

        BottomSheetView bottomSheetWidget2 = this.sheet;
        if (bottomSheetWidget2 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        SheetLayoutListener sheetListener = new SheetLayoutListener(this, (byte) 0);
        bottomSheetWidget2.addOnLayoutChangeListener(sheetListener);

        // Hint card shown at the top while the system permission dialog is open
        LinearLayout stepCardRow = mainActivity.getUi().createHorizontalLayout(12);
        stepCardRow.setBackground(UiFactory.createRoundedShapeDefault(mainActivity.getUi(), Palette.cardBackground, 20, null, 12));
        stepCardRow.setElevation(mainActivity.getUi().dpFloat(8.0f));
        stepCardRow.setPadding(mainActivity.getUi().dp(16), mainActivity.getUi().dp(14), mainActivity.getUi().dp(16), mainActivity.getUi().dp(14));

        UiFactory badgeFactory = mainActivity.getUi();
        TextView createTextView2 = UiFactory.createText(mainActivity.getUi(), "1", 14.0f, -1, false, false, 56);
        badgeFactory.applyExtraBoldFont(createTextView2);
        createTextView2.setGravity(Gravity.CENTER);
        createTextView2.setBackground(mainActivity.getUi().createShape(Palette.accent, null, 2));
        createTextView2.setLayoutParams(new LinearLayout.LayoutParams(mainActivity.getUi().dp(32), mainActivity.getUi().dp(32)));
        stepCardRow.addView(createTextView2);

        LinearLayout textColumn = mainActivity.getUi().createVerticalLayout();
        textColumn.addView(UiFactory.createText(mainActivity.getUi(), "Step 1 of 2", 12.0f, secondaryColor, false, true, 24));
        // The badge is followed by a column holding "Step 1 of 2" and the instruction; the result
        // of LayoutUtils.addViewWithParams, which receives the column and the instruction text,
        // serves as the column's layout params in the row.
        stepCardRow.addView(textColumn,
                LayoutUtils.addViewWithParams(textColumn, UiFactory.createText(mainActivity.getUi(), "Choose \"While using the app\"", 15.0f, 0, true, false, 52),
                UiFactory.createParams(mainActivity.getUi(), 0, 1, 3), mainActivity));

        // Starts hidden and is hidden again when the foreground answer arrives in
        // onPermissionResult.
        stepCardRow.setVisibility(View.GONE);
        this.stepCard = stepCardRow;
        ViewGroup root4 = this.root;
        if (root4 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        // MATCH_PARENT wide, WRAP_CONTENT tall, gravity 48 (TOP), with 16 dp side margins;
        // applyInsets sets the top margin.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -2, 48);
        cardParams.leftMargin = mainActivity.getUi().dp(16);
        cardParams.rightMargin = mainActivity.getUi().dp(16);
        root4.addView(stepCardRow, cardParams);

        FrameLayout mainRoot = this.root;
        if (mainRoot == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        return mainRoot;
    }

    @Override
    public final void applyInsets(int topMargin, int bottomMargin) {
        ViewGroup.LayoutParams layoutParams;

        FrameLayout.LayoutParams sheetParams;
        this.topInset = topMargin;
        this.bottomInset = bottomMargin;
        View sheetView = this.sheet;
        if (sheetView == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        layoutParams = sheetView.getLayoutParams();
        // The cast holds because the sheet and stepCard are both direct children of the root
        // FrameLayout.
        sheetParams = (FrameLayout.LayoutParams) layoutParams;

        MainActivity mainActivity = this.activity;
        int baseBottomMargin = 12;
        // The bottom margin comes from LayoutUtils.lookupAndAdd with a base of 12 and the bottom
        // inset; requestLayout then applies the changed params.
        sheetParams.bottomMargin = LayoutUtils.lookupAndAdd(mainActivity, baseBottomMargin, bottomMargin);

        View sheetView2 = this.sheet;
        if (sheetView2 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        sheetView2.requestLayout();

        View cardView = this.stepCard;
        if (cardView == null) {
            RuntimeChecks.throwUninitialized("stepCard");
            throw null;
        }
        layoutParams = cardView.getLayoutParams();
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) layoutParams;

        int baseTopMargin = 24;
        // Same rule for the card, with a base of 24 and the top inset.
        cardParams.topMargin = LayoutUtils.lookupAndAdd(mainActivity, baseTopMargin, topMargin);

        View cardView2 = this.stepCard;
        if (cardView2 == null) {
            RuntimeChecks.throwUninitialized("stepCard");
            throw null;
        }
        cardView2.requestLayout();
    }

    /**
     * Row of a check icon in the positive colour at size 18 and body text; the weighted params let
     * the text take the leftover width and wrap.
     */
    public final LinearLayout createFeatureRow(String featureTitle) {
        MainActivity mainActivityContext = this.activity;
        LinearLayout rowLayout = mainActivityContext.getUi().createHorizontalLayout(10);
        // Gravity.TOP keeps the check icon level with the first line when the title wraps.
        rowLayout.setGravity(Gravity.TOP);

        View icon;
        int iconSize = 18;

        icon = mainActivityContext.getUi().createIcon(R.drawable.ic_check, Palette.positive, iconSize);
        rowLayout.addView(icon);

        icon = UiFactory.createText(mainActivityContext.getUi(), featureTitle, 14.0f, Palette.textBody, false, false, 56);
        rowLayout.addView(icon, UiFactory.createWeightedParams(mainActivityContext.getUi()));

        return rowLayout;
    }

    /**
     * Shows the text in the status line, in the error colour when isError and muted otherwise; if
     * createView has not run yet, the uninitialized-field error is thrown.
     */
    public final void showMessage(String message, boolean isError) {
        TextView messageView = this.message;
        if (messageView != null) {
            messageView.setText(message);

            int errorColor = Palette.error;
            int normalColor = Palette.textMuted;
            int color = isError ? errorColor : normalColor;
            messageView.setTextColor(color);

            messageView.setVisibility(View.VISIBLE);
        } else {
            RuntimeChecks.throwUninitialized("message");
            throw null;
        }
    }

    /**
     * Row with a numbered accent badge 24 dp square and a title; an optional subtitle is appended
     * in the same text view in the secondary colour and the medium font.
     */
    public final LinearLayout createStepRow(int stepNumber, String title, String subtitle) {
        MainActivity mainActivityContext = this.activity;
        LinearLayout rowLayout = mainActivityContext.getUi().createHorizontalLayout(10);

        String stepText = String.valueOf(stepNumber);
        TextView stepBadge = UiFactory.createText(mainActivityContext.getUi(), stepText, 12.0f, -1, true, false, 48);
        // 17 is Gravity.CENTER.
        int CENTER = 17;
        stepBadge.setGravity(CENTER);

        stepBadge.setBackground(mainActivityContext.getUi().createShape(Palette.accent, null, 2));

        int badgeSize = 24;
        int width = mainActivityContext.getUi().dp(badgeSize);
        int height = mainActivityContext.getUi().dp(badgeSize);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(width, height);
        stepBadge.setLayoutParams(badgeParams);

        rowLayout.addView(stepBadge);

        TextView titleView = UiFactory.createText(mainActivityContext.getUi(), title, 15.0f, 0, true, false, 52);

        // With a subtitle the text is title, a space, then subtitle, and both spans run from
        // title.length() + 1 to the end: for "Allow all the time" (18 chars) and "in Settings"
        // that is 19 to 30, covering exactly "in Settings".
        if (subtitle != null) {
            String separator = " ";
            String fullText = LayoutUtils.concatThree(title, separator, subtitle);
            SpannableString spannableText = new SpannableString(fullText);

            int accentColor = Palette.textSecondary;
            int accentSpanStart = title.length() + 1;
            int accentSpanEnd = spannableText.length();
            int spanFlags = 0;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(accentColor);
            spannableText.setSpan(colorSpan, accentSpanStart, accentSpanEnd, spanFlags);

            HashMap fontCache = FontLoader.cache;
            Context context = rowLayout.getContext();

            int fontRes = R.font.inter_medium;
            Typeface typeface = FontLoader.getFont(context, fontRes);
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);

            int typefaceSpanStart = title.length() + 1;
            int typefaceSpanEnd = spannableText.length();
            spannableText.setSpan(typefaceSpan, typefaceSpanStart, typefaceSpanEnd, spanFlags);

            titleView.setText(spannableText);
        }

        // Without a subtitle, the plain title set by createText is kept.
        rowLayout.addView(titleView, UiFactory.createWeightedParams(mainActivityContext.getUi()));

        return rowLayout;
    }

    public LocationPermissionStep(MainActivity activity) {
        super(activity);
    }

    /**
     * Second step of the flow: turns sharing on once background location is available, otherwise
     * asks for it with request code 31, whose answer lands in onPermissionResult.
     */
    public final void requestBackgroundLocation() {
        // Before API 29 there is no separate background permission, so foreground access is enough
        // and sharing is turned on directly.
        if (Build.VERSION.SDK_INT < 29) {
            MainActivity mainActivityLegacy = this.activity;
            mainActivityLegacy.setSharing(true);
            MainActivity.refreshStatus(2, mainActivityLegacy);
        } else {
            MainActivity mainActivityModern = this.activity;
            SharingController trackingServiceController = TrackingService.controller;
            boolean hasFine = SharingController.hasFineLocation(mainActivityModern);
            // Both permissions already held: sharing is turned on and the status refreshed with 2,
            // skipping the request.
            if (hasFine) {
                MainActivity backgroundPermissionContext = mainActivityModern;

                boolean hasBackground;
                if (Build.VERSION.SDK_INT >= 29) {
                    hasBackground = backgroundPermissionContext.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
                } else {
                    hasBackground = true;
                }

                if (hasBackground) {
                    mainActivityModern.setSharing(true);
                    MainActivity.refreshStatus(2, mainActivityModern);
                    return;
                }
            }
            // From API 30 the system offers "Allow all the time" only in Settings rather than in
            // the dialog, so the hint tells the user what to pick there.
            if (Build.VERSION.SDK_INT >= 30) {
                this.showMessage("Step 2 of 2: choose \"Allow all the time\", then go back.", false);
            }

            MainActivity currentActivity = mainActivityModern;
            String[] requestedPermissions = new String[1];
            requestedPermissions[0] = "android.permission.ACCESS_BACKGROUND_LOCATION";
            int requestCode = 31;
            currentActivity.requestPermissions(requestedPermissions, requestCode);
        }
    }
}

/*
 * Builds a full-screen sheet for one group: a header with a close button, the group code in a stat
 * card with an expiry line, share buttons, an approve-first toggle row, and an email invite row
 * with a Send button. Showing or refreshing the sheet first hides the toggle row when the cached
 * profile says the group's approval is off, then submits a background code request through
 * AppState.submitTask. bindInvite writes a loaded code into the views, and reloadCode requests a
 * code with a chosen approval setting. createView must run first, since the other methods use the
 * view fields it assigns.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sheet for sharing a group's code, or inviting someone by email.
 * Changing the approval setting makes a new code.
 */
public final class InviteSheet extends BaseScreen {
    /**
     * Matched against GroupInfo.id to find this sheet's group in the cached profile.
     */
    public final String groupCode;
    public final String groupName;

    public FrameLayout root;
    public LinearLayout sheet;
    public TextView value;
    public TextView detail;
    public LinearLayout loadError;
    public ViewBundle actions;
    public LinearLayout approveRow;
    public ToggleSwitch approveSwitch;
    public EditText emailInput;
    public TextView message;

    /**
     * The last code passed to bindInvite; null until one has loaded.
     */
    public GroupCode invite;
    public boolean approveRequired = true;   // until a code is loaded
    /**
     * True only while setApproveChecked changes the switch from code, which marks those changes as
     * not made by the user.
     */
    public boolean updatingSwitch;

    public InviteSheet(MainActivity activity, String groupCode, String groupName) {
        super(activity);
        this.groupCode = groupCode;
        this.groupName = groupName;
    }

    /**
     * Builds the full view tree and assigns every view field that refresh, bindInvite and
     * showMessage rely on.
     */
    @Override public View createView() {
        MainActivity activity = this.activity;
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.parseColor("#4A5568"));

        sheet = activity.getUi().createVerticalLayout();
        sheet.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 32, null, 12));
        sheet.setPadding(activity.getUi().dp(20), activity.getUi().dp(22),
                activity.getUi().dp(20), activity.getUi().dp(18));

        // Header - close button fills the whole 48dp touch target
        LinearLayout head = activity.getUi().createHorizontalLayout(12);
        head.addView(activity.getUi().createTitle("Invite to " + groupName, 24),
                UiFactory.createWeightedParams(activity.getUi()));

        android.widget.FrameLayout close = new android.widget.FrameLayout(activity);
        // The ripple pill is inset 4dp on every side, so inside the 48dp touch box the visible
        // button is 40dp square.
        InsetDrawable insetPill = new InsetDrawable(activity.getUi().createRippleDrawable(
                UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.primary, 14, null, 12), 14, false),
                activity.getUi().dp(4));
        close.setBackground(insetPill);
        close.setContentDescription("Close");
        close.setClickable(true);
        close.setFocusable(true);
        // SheetClickListener kind 1 handles the close tap; kind 0 serves the expiry line in
        // bindInvite.
        close.setOnClickListener(new SheetClickListener(this, (byte) 1));
        android.widget.FrameLayout.LayoutParams iconParams = new android.widget.FrameLayout.LayoutParams(activity.getUi().dp(18), activity.getUi().dp(18), Gravity.CENTER);
        close.addView(activity.getUi().createIcon(R.drawable.ic_close, Palette.onSurface, 18), iconParams);
        activity.getUi().showWord(close, "Close", 10f, Palette.onSurface);
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48));
        head.addView(close, closeLp);
        sheet.addView(head);

        sheet.addView(activity.getUi().createCaption(
                        "Send this code any way you like. They enter it in the app to join " + groupName + ".", 14),
                UiFactory.createParams(activity.getUi(), 0, 14, 3));

        // The code
        value = UiFactory.createText(activity.getUi(), "\u00b7\u00b7\u00b7-\u00b7\u00b7\u00b7", 40, Palette.codeColor, false, false, 56);
        activity.getUi().applyExtraBoldFont(value);
        value.setLetterSpacing(0.08f);
        value.setContentDescription("The code is loading");
        detail = activity.getUi().createBodyText("", 13);
        sheet.addView(AppUtils.createStatCard(activity.getUi(), value, detail),
                UiFactory.createParams(activity.getUi(), 0, 14, 3));

        // The retry inside the error block runs SheetTask kind 1; the block starts hidden and
        // every request hides it again before submitting.
        loadError = activity.getUi().createErrorMessage(new SheetTask(this, (byte) 1));
        loadError.setVisibility(View.GONE);
        sheet.addView(loadError, UiFactory.createParams(activity.getUi(), 0, 8, 3));

        // The two share buttons run SheetTask kinds 2 and 3; bindInvite switches them active once
        // a code is bound.
        actions = AppUtils.createShareButtons(activity, activity.getUi(),
                new SheetTask(this, (byte) 2),
                new SheetTask(this, (byte) 3));
        sheet.addView((LinearLayout) actions.view, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        // The approval toggle; its state follows the loaded code
        approveSwitch = activity.getUi().createCheckbox(true, "Approve each person first",
                new SheetCallback(this, (byte) 2));

        LinearLayout approveLayout = activity.getUi().createHorizontalLayout(12);
        approveLayout.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.surface, 18, Palette.border, 8));
        approveLayout.setPadding(activity.getUi().dp(16), activity.getUi().dp(14),
                activity.getUi().dp(16), activity.getUi().dp(14));

        LinearLayout textCol = activity.getUi().createVerticalLayout();
        textCol.addView(UiFactory.createText(activity.getUi(), "Approve each person first", 15, 0, false, true, 28));

        TextView note = activity.getUi().createBodyText("Someone with the code waits until you say yes, " +
                "so a forwarded code cannot add a stranger.", 12);
        note.setLineSpacing(0, 1.4f);
        textCol.addView(note, UiFactory.createParams(activity.getUi(), 0, 2, 3));

        approveLayout.addView(textCol, LayoutUtils.addViewWithParams(textCol,
                activity.getUi().createBodyText("Changing this makes a new code.", 12),
                UiFactory.createParams(activity.getUi(), 0, 4, 3), activity));
        approveLayout.addView(approveSwitch);
        approveRow = approveLayout;
        sheet.addView(approveRow, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        // Invite by email
        sheet.addView(activity.getUi().createOrDivider(), UiFactory.createParams(activity.getUi(), 0, 14, 3));

        TextView label = UiFactory.createText(activity.getUi(), "Invite by email", 13, Palette.sectionLabel, false, true, 24);
        sheet.addView(label, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        // One holder is shared by the keyboard Go action and the Send button; its value is set to
        // the Send button further down, after the listener holding it is attached.
        EmailHolder holder = new EmailHolder();
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setHint("name@example.com");
        input.setHintTextColor(Palette.hintColor);
        input.setTextSize(15);
        input.setTypeface(FontLoader.getFont(activity, R.font.inter_medium));
        input.setTextColor(Palette.onSurface);
        input.setSingleLine();
        input.setMinHeight(activity.getUi().dp(50));
        input.setImeOptions(EditorInfo.IME_ACTION_GO);
        input.setAutofillHints("emailAddress");
        input.setOnEditorActionListener(new EditorDoneListener(holder, (byte) 0));
        input.setPadding(activity.getUi().dp(14), activity.getUi().dp(8),
                activity.getUi().dp(14), activity.getUi().dp(8));
        // The focused entry goes first because a StateListDrawable uses the first entry whose
        // states match; the empty state set matches anything and serves as the default.
        StateListDrawable inputBack = new StateListDrawable();
        inputBack.addState(new int[]{android.R.attr.state_focused},
                activity.getUi().createRoundedShape(Palette.surface, 14, Palette.focusBorder, 2));
        inputBack.addState(new int[0],
                UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.inputBackground, 14, Palette.border, 8));
        input.setBackground(inputBack);
        input.setContentDescription("Their email");
        emailInput = input;

        TextView send = UiFactory.createPrimaryButton(activity.getUi(), "Send", Palette.primary, Palette.onSurface, null, ButtonSize.MEDIUM, null,
                new SwitchTask(this, holder, (byte) 7), 40);
        int sendPad = activity.getUi().dp(16);
        send.setPadding(sendPad, 0, sendPad, 0);
        send.setBackground(activity.getUi().createRippleDrawable(
                UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.primary, 14, null, 12), 14, false));
        holder.value = send;

        LinearLayout row = activity.getUi().createHorizontalLayout(8);
        row.addView(emailInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView((TextView) holder.value, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.addView(row, UiFactory.createParams(activity.getUi(), 0, 6, 3));

        // Hidden until showMessage fills it; the polite live region lets screen readers announce
        // new text without interrupting.
        message = UiFactory.createText(activity.getUi(), "", 13, 0, false, false, 60);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        message.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        sheet.addView(message, UiFactory.createParams(activity.getUi(), 0, 10, 3));

        // A weight-1 spacer pushes the footer to the bottom when the content is shorter than the
        // screen; this works because setFillViewport stretches the sheet to the viewport height.
        sheet.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView footer = activity.getUi().createBodyText("Everyone in " + groupName + " is told when someone joins.", 13);
        footer.setGravity(Gravity.CENTER);
        sheet.addView(footer, UiFactory.createParams(activity.getUi(), 0, 14, 3));

        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        scroll.addView(sheet, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.leftMargin = activity.getUi().dp(12);
        scrollParams.rightMargin = activity.getUi().dp(12);
        root.addView(scroll, scrollParams);

        // Running it here hides the toggle row before the first code request if the cached group
        // already has approval off.
        updateApproveVisibility();
        return root;
    }

    @Override public void applyInsets(int top, int bottom) {
        // The fixed extras of 72 at the top and 12 at the bottom are combined with the system
        // insets through LayoutUtils.lookupAndAdd.
        root.setPadding(0, LayoutUtils.lookupAndAdd(this.activity, 72, top), 0, LayoutUtils.lookupAndAdd(this.activity, 12, bottom));
    }

    /** The code is fetched as soon as the sheet shows, not only when loaded state changes. */
    @Override public void onShow() {
        refresh();
    }

    /**
     * Each call re-reads the cached profile and starts a new code request; without a session token
     * only the visibility update happens.
     */
    @Override public void refresh() {
        updateApproveVisibility();
        requestCode();
    }

    // --- Approve-mode state ---

    /** Hides the toggle when the group's approval flag is known to be off. */
    public void updateApproveVisibility() {
        // The flag stays null when the profile has not loaded or the group is not among its
        // groups.
        UserProfile profileState = AppState.userState;
        Boolean approveFlag = null;
        if (profileState != null) {
            ArrayList groups = profileState.groups;
            Object targetGroup = null;
            for (Object groupRaw : groups) {
                GroupInfo groupInfo = (GroupInfo) groupRaw;
                // Groups match by id (groupCode holds the group id), and the first match wins.
                if (groupInfo.id.equals(groupCode)) {
                    targetGroup = groupInfo;
                    break;
                }
            }

            GroupInfo foundGroup = (GroupInfo) targetGroup;
            if (foundGroup != null) {
                approveFlag = foundGroup.approveRequired;
            }
        }
        // Only an explicit false hides the row; null (unknown) and true keep it visible, so the
        // toggle shows while data is missing.
        approveRow.setVisibility(RuntimeChecks.areEqual(approveFlag, Boolean.FALSE) ? View.GONE : View.VISIBLE);
    }

    public void requestCode() {
        // Without a token nothing is requested and the error block keeps its current visibility.
        String token = getToken();
        if (token == null) return;
        loadError.setVisibility(View.GONE);
        // SwitchTask kind 6 runs the request with the token, SheetCallback kind 1 parses the
        // reply, and an ApiResult of -1 with an empty object is the fallback.
        AppState.submitTask((Task) new SwitchTask(token, this, (byte) 6),
                (Callback) new SheetCallback(this, (byte) 1), (Object) new ApiResult(-1, new JSONObject()));
    }

    public void reloadCode(boolean wantApproval) {
        String token = getToken();
        if (token == null) return;
        loadError.setVisibility(View.GONE);
        // Same flow as requestCode, but ApiRequestTask carries the wanted approval setting and
        // SheetCallback kind 0 parses the reply.
        AppState.submitTask(new ApiRequestTask(token, this, wantApproval), new SheetCallback(this, (byte) 0), new ApiResult(-1, new JSONObject()));
    }

    public void showMessage(String text, boolean error) {
        message.setText(text);
        // One message line serves both outcomes; only its colour tells an error from a notice, and
        // nothing in this class hides it again.
        message.setTextColor(error ? Palette.errorColor : Palette.mutedColor);
        message.setVisibility(View.VISIBLE);
    }

    public void setApproveChecked(boolean approve) {
        // The flag is raised only around setChecked, so a change callback fired during that call
        // sees updatingSwitch as true.
        updatingSwitch = true;
        approveSwitch.setChecked(approve);
        updatingSwitch = false;
    }

    public void bindInvite(GroupCode inv) {
        invite = inv;
        boolean approve = inv.requireApproval;
        String code = inv.code;
        approveRequired = approve;
        value.setText(code);
        // Screen readers get the code split by AppUtils.splitIntoGroups instead of the raw string.
        value.setContentDescription("Group code: " + AppUtils.splitIntoGroups(code));
        loadError.setVisibility(View.GONE);
        actions.setActive(true);
        // The switch is only touched when it differs, so a matching state causes no extra change
        // callback.
        if (approveSwitch.isChecked() != approve) setApproveChecked(approve);

        // Days are the remaining milliseconds plus 86339999, divided by 86400000 and floored at 1.
        // With 36 hours left this gives 215939999 / 86400000 = 2 days. With exactly 24 hours left
        // it gives 172739999 / 86400000 = 1 day. A code already past expiry still shows 1 through
        // Math.max.
        int days = Math.max(1, (int) ((inv.expiresAt - System.currentTimeMillis() - -86339999L) / 86400000L));
        String action = "Get a new code";
        String unit = days == 1 ? "day" : "days";
        String info = "Works for " + days + " " + unit + " \u00b7 ";
        SpannableString text = new SpannableString(info.concat(action));
        Typeface typeface = FontLoader.getFont(activity, R.font.inter_bold);
        // Both spans start at info.length(), so only the trailing action text is bold and
        // accent-coloured while the "Works for" part keeps the default style.
        text.setSpan(new CustomTypefaceSpan(typeface), info.length(), text.length(), 0);
        text.setSpan(new ForegroundColorSpan(Palette.accentText), info.length(), text.length(), 0);
        detail.setText(text);
        detail.setContentDescription("Works for " + days + " " + unit + ". " + action);
        detail.setGravity(Gravity.CENTER);

        detail.setMinHeight(activity.getUi().dp(48));
        detail.setPadding(activity.getUi().dp(12), 0, activity.getUi().dp(12), 0);
        detail.setBackground(activity.getUi().createRippleDrawable(null, 12, false));
        detail.setFocusable(true);
        detail.setOnClickListener(new SheetClickListener(this, (byte) 0));
    }
}

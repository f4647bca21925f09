package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * The "your code" screen: the code, its share actions, and the switch that turns the code on or off.
 */
public final class ShareCodeScreen extends BaseScreen {

    // big code display
    public TextView codeView;
    // actions row, enabled only while the code is on and not empty
    public ViewBundle actionRow;
    // note shown while the code is off
    public TextView offNoteView;
    // retry line shown when the code could not be fetched
    public LinearLayout retryView;
    // on/off switch, disabled until the first state arrives
    public ToggleSwitch onSwitch;
    public Page pageLayout;
    // last state bound to the screen
    public CodeInfo codeState;

    public ShareCodeScreen(MainActivity ctx) { super(ctx); }

    /* -------------------- layout -------------------- */

    @Override
    public final View createView() {
        pageLayout = new Page(this.activity, null, null, null, 24);
        pageLayout.hideToolbar();
        MainActivity ctx = this.activity;

        UiFactory ui = ctx.getUi();

        // back button
        View back = ui.createBackButton(new ShareCodeAction(this, (byte) 1));
        back.setLayoutParams(new LinearLayout.LayoutParams(ui.dp(48), ui.dp(48)));
        pageLayout.add(back, 12);

        // page content
        pageLayout.add(ctx.getUi().createTitle("Your code", 28f), 16);
        pageLayout.add(ctx.getUi().createCaption(
                "Give it to someone you trust. When they enter it, they ask to see you, and you say yes or no.", 15f), 16);

        // holds the dot placeholder until the fetched code replaces it
        UiFactory codeUi = ctx.getUi();
        // The dotted placeholder and "loading" description stay until bindState writes the real
        // value.
        TextView code = UiFactory.createText(ctx.getUi(), "···-···", 40f, Palette.textStrong, false, false, 56);
        codeUi.applyExtraBoldFont(code);
        code.setLetterSpacing(0.08f);
        code.setContentDescription("Your code is loading");
        codeView = code;
        pageLayout.add(AppUtils.createStatCard(ctx.getUi(), codeView,
                ctx.getUi().createBodyText("Works until you make a new one", 13f)), 18);

        // actions, present from the start and enabled only once the code is on
        actionRow = AppUtils.createShareButtons(ctx, ctx.getUi(), new ShareCodeAction(this, (byte) 2),
                new ShareCodeAction(this, (byte) 3));
        // The action row's content must be a LinearLayout, or this cast throws.
        pageLayout.add((LinearLayout) actionRow.view, 14);

        // hidden in the on state, a quiet note while off
        TextView offNote = UiFactory.createText(ctx.getUi(), "Code is off. Turn it on to share it.", 13f, Palette.textMuted, false, true, 24);
        offNote.setGravity(Gravity.CENTER);
        // Shown only by bindState when the code is off.
        offNote.setVisibility(View.GONE);
        offNoteView = offNote;
        pageLayout.add(offNoteView, 8);

        // error/retry placeholder
        LinearLayout retry = ctx.getUi().createErrorMessage(new ShareCodeAction(this, (byte) 4));
        retry.setVisibility(View.GONE);
        retryView = retry;
        pageLayout.add(retryView, 8);

        // trust note
        LinearLayout trustRow = ctx.getUi().createHorizontalLayout(10);
        // The icon lines up with the first line of a wrapped note.
        trustRow.setGravity(Gravity.TOP);
        trustRow.addView(ctx.getUi().createIcon(R.drawable.ic_check, Palette.success, 18));
        UiFactory noteUi = ctx.getUi();
        // Also used for the email link's icon and text below.
        int bodyColor = Palette.textBody;
        trustRow.addView(UiFactory.createText(noteUi, "You approve every person, so a forwarded code cannot add a stranger", 14f, bodyColor,
                false, false, 56), UiFactory.createWeightedParams(ctx.getUi()));
        pageLayout.add(trustRow, 16);
        pageLayout.add(AppUtils.createLabeledRow(ctx.getUi(), R.drawable.ic_pin, "They can also share their location with you straight away"), 10);

        // card with the on/off switch and the make-a-new-code row
        UiFactory cardUi = ctx.getUi();
        LinearLayout toggleCard = cardUi.createDividedCard();
        toggleCard.setBackground(UiFactory.createRoundedShapeDefault(cardUi, Palette.surface, 20, Palette.border, 8));
        toggleCard.setElevation(0f);

        // Starts checked but is disabled on the next line. bindState corrects it and enables it,
        // so it can't be toggled before a real state arrives.
        ToggleSwitch toggle = ctx.getUi().createCheckbox(true, "Code is on", new ShareCodeCallback(this, (byte) 3));
        toggle.setEnabled(false);
        onSwitch = toggle;
        toggleCard.addView(ctx.getUi().createListItem(null, 0, 0, "Code is on", "Turn off to stop new requests", onSwitch, null));

        toggleCard.addView(ctx.getUi().createListItem(null, 0, 0, "Make a new code", "The old one stops working",
                ctx.getUi().createIcon(R.drawable.ic_refresh, Palette.accent, 20), new ShareCodeAction(this, (byte) 5)));

        pageLayout.add(toggleCard, 18);

        // invite-by-email link
        UiFactory linkUi = ctx.getUi();
        ShareCodeAction inviteByEmail = new ShareCodeAction(this, (byte) 6);
        LinearLayout emailLink = linkUi.createHorizontalLayout(8);
        emailLink.setGravity(Gravity.CENTER);
        // Keeps the link at a 48dp touch height.
        emailLink.setMinimumHeight(linkUi.dp(48));
        emailLink.setBackground(linkUi.createRippleDrawable(null, 12, false));
        emailLink.setClickable(true);
        emailLink.setFocusable(true);
        emailLink.setContentDescription("Invite by email instead");
        emailLink.setOnClickListener(new ActionClickListener(inviteByEmail, (byte) 1));
        emailLink.addView(linkUi.createIcon(R.drawable.ic_mail, bodyColor, 18));
        emailLink.addView(UiFactory.createText(linkUi, "Invite by email instead", 15f, bodyColor, false, true, 24));
        pageLayout.addFooter(emailLink, 8);

        return pageLayout.root;
    }

    @Override
    public final void applyInsets(int width, int height) {
        pageLayout.resize(width, height);
    }

    /* -------------------- data -------------------- */

    @Override
    public final void onShow() {
        // Refetches every time the screen is shown.
        fetchCode();
    }

    public final void fetchCode() {
        String user = getToken();
        // Without a user id nothing is fetched. The placeholder stays, and the switch stays
        // disabled if no state has been bound yet.
        if (user == null) return;

        // clear any earlier retry message while the fetch runs
        this.retryView.setVisibility(View.GONE);

        ExecutorService executor = AppState.executor;
        AppState.submitTask(new EmailLookupRequest(user, (byte) 6), new ShareCodeCallback(this, (byte) 2),
                new ApiResult(-1, new JSONObject()));
    }

    /**
     * Writes the code, the switch, and the actions from one state value, so none of them can disagree.
     */
    public final void bindState(CodeInfo code) {
        // The last bound state is kept in codeState.
        codeState = code;

        String value = code.value;
        boolean enabled = code.enabled;
        codeView.setText(value);
        // An empty value is read out as "No code yet". Otherwise the code is passed through
        // splitIntoGroups for its description.
        codeView.setContentDescription(value.length() == 0
                ? "No code yet"
                : "Your code: ".concat(AppUtils.splitIntoGroups(value)));
        // a code that is off stays readable, just dimmed
        codeView.setAlpha(enabled ? 1.0f : 0.4f);

        // setChecked is skipped when the switch already matches the state.
        if (onSwitch.isChecked() != enabled) {
            onSwitch.setChecked(enabled);
        }
        // The switch becomes usable once any state has been bound.
        onSwitch.setEnabled(true);
        // Sharing needs the code to be on and non-empty.
        actionRow.setActive(enabled && value.length() > 0);
        offNoteView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        // A bound state always clears the retry line.
        retryView.setVisibility(View.GONE);
    }
}

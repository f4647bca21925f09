/*
 * Builds one of two screens, chosen by constructor, on a Page that createView creates and stores.
 * Mode 0, from an int preference, is an "Add someone" form: an email field, see/share option
 * cards, a "See each other" checkbox row and a Send footer button. Mode 1, from an optional
 * MemberInfo, is an email sign-in form: an optional invite card, a Continue button and a Google
 * sign-in block. applyInsets and onEnter read page and emailField, so createView must run first;
 * otherwise they throw an uninitialized error. sendMessage posts a SendTask on the shared
 * executor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class ShareRequestPage extends BaseScreen {
    /**
     * Set by createView in both modes; onEnter throws if it is still null.
     */
    public EditText emailField;

    /**
     * In mode 0 this holds the preselected option, "see" or "share". In mode 1 it holds the
     * MemberInfo, which may be null. createView casts it according to mode.
     */
    public final Object value;
    /**
     * Holds the Send button in mode 0 and the whole Google sign-in container in mode 1.
     */
    public View actionView;
    public Page page;
    // 0: add someone, otherwise: email sign-in
    public final byte mode;

    /**
     * Mode 0 constructor. Only bit 2 of pref matters: pref 3 gives 3 & 2 = 2, so "see"; pref 1
     * gives 0, so "share".
     */
    public ShareRequestPage(int pref, MainActivity activity) {
        super(activity);
        this.mode = 0;
        // getClass on activity throws NullPointerException if activity is null.
        activity.getClass();
        String s = "share";
        if ((pref & 2) != 0) {
            s = "see";
        }
        value = s;
    }

    /**
     * Restyles the option cards for the chosen mode and stores the mode in email.value. The card
     * whose string equals mode gets an accent border of width 2, a checked radio button and the
     * selected state. Every other card gets a width-1 border and is unchecked. The mutual row is
     * then shown (0, VISIBLE) only for "see" and hidden (8, GONE) otherwise. row.value must
     * already hold the row, or the method throws an uninitialized "mutualRow" error.
     */
    public static final void updateOptions(ShareRequestPage target, EmailHolder email, EmailHolder row, String mode, List options) {
        MainActivity activity = target.activity;
        email.value = mode;
        Iterator it = options.iterator();
        int vis = 0;
        while (it.hasNext()) {
            ChoiceItem item = (ChoiceItem) it.next();
            String opt = (String) item.second;
            LinearLayout card = (LinearLayout) item.first;
            boolean isMode = RuntimeChecks.areEqual(opt, mode);
            card.setBackground(activity.getUi().createRippleDrawable(activity.getUi().createRoundedShape(Palette.cardBackground, 20, isMode ? Palette.accent : Palette.border, isMode ? 2 : 1), 20, false));
            ((RadioButton) card.getChildAt(0)).setChecked(isMode);
            card.setSelected(isMode);
        }
        Object rowView = row.value;
        if (rowView == null) {
            RuntimeChecks.throwUninitialized("mutualRow");
            throw null;
        }
        LinearLayout row2 = (LinearLayout) rowView;
        if (!RuntimeChecks.areEqual(mode, "see")) {
            vis = 8;
        }
        row2.setVisibility(vis);
    }

    @Override
    public final View createView() {
        byte type = this.mode;
        Object pref = this.value;
        switch (type) {
            case 0:
                {
                    MainActivity activity = this.activity;
                    // Every later read of page re-checks it for null and throws an uninitialized
                    // error naming "page" rather than failing with a plain NullPointerException.
                    this.page = new Page(activity, "Add someone", new ShareRequestAction(this, (byte) 0), null, 16);
                    ChoiceItem field = UiFactory.createInputField(activity.getUi(), "Their email", 33, null, "name@example.com", "emailAddress", 2, new ShareRequestAction(this, (byte) 1), 132);
                    View emailRow = (View) field.first;
                    this.emailField = (EditText) field.second;
                    Page emailPage = this.page;
                    if (emailPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    emailPage.add(emailRow, 12);
                    Page questionPage = this.page;
                    if (questionPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    questionPage.add(activity.getUi().createSectionLabel("What do you want?"), 18);
                    EmailHolder email = new EmailHolder();
                    // The mode chosen in the constructor becomes the starting selection that
                    // updateOptions applies further down.
                    email.value = (String) pref;
                    // Left empty here and filled with the mutual row further down. The card click
                    // handlers are built before the row exists, so they get this holder and not
                    // the row itself.
                    EmailHolder row = new EmailHolder();
                    LinearLayout seeOption = optionCard("See their location", "They get a request and decide. Nothing is shared until they say yes.");
                    LinearLayout shareOption = optionCard("Share my location with them", "They see you straight away, no answer needed. You can pause or stop any time.");
                    // Pairs each card with its mode string, "see" first and "share" second. The
                    // same list drives both click handling and restyling.
                    List options = ListHelpers.listOf(new ChoiceItem[]{new ChoiceItem(seeOption, "see"), new ChoiceItem(shareOption, "share")});
                    int idx = 0;
                    Iterator iterator = options.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int next = idx + 1;
                        // idx can only be negative after int overflow, which the index guard turns
                        // into an exception.
                        if (idx < 0) {
                            ListHelpers.throwIndexOverflow();
                            throw null;
                        }
                        ChoiceItem option = (ChoiceItem) item;
                        View view = (LinearLayout) option.first;
                        String modeValue = (String) option.second;
                        view.setOnClickListener(new TaskRunnable(this, email, row, modeValue, options));
                        Page optionPage = this.page;
                        if (optionPage == null) {
                            RuntimeChecks.throwUninitialized("page");
                            throw null;
                        }
                        // The first card gets spacing 8 and every later card 10.
                        optionPage.add(view, idx == 0 ? 8 : 10);
                        idx = next;
                    }
                    // Starts unchecked. It is passed to the Send handler, which reads its state
                    // when Send is tapped.
                    CheckBox mutualBox = new CheckBox(activity);
                    mutualBox.setChecked(false);
                    mutualBox.setContentDescription("See each other. Also share my location with them when they accept");
                    mutualBox.setButtonTintList(ColorStateList.valueOf(Palette.accent));
                    LinearLayout mutualRow = activity.getUi().createHorizontalLayout(12);
                    mutualRow.setBackground(activity.getUi().createRippleDrawable(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.accentBackground, 16, null, 12), 16, false));
                    mutualRow.setPadding(activity.getUi().dp(10), activity.getUi().dp(12), activity.getUi().dp(14), activity.getUi().dp(12));
                    mutualRow.setClickable(true);
                    mutualRow.setOnClickListener(new ClickHandler(mutualBox, (byte) 0));
                    mutualRow.addView(mutualBox);
                    LinearLayout mutualText = activity.getUi().createVerticalLayout();
                    mutualText.addView(UiFactory.createText(activity.getUi(), "See each other", 14.0f, Palette.accentText, true, false, 48));
                    mutualRow.addView(mutualText, LayoutUtils.addViewWithParams(mutualText, UiFactory.createText(activity.getUi(), "Also share my location with them when they accept", 13.0f, Palette.accentSubtext, false, false, 56), UiFactory.createParams(activity.getUi(), 0, 2, 3), activity));
                    // Fills the holder that the card click handlers already captured.
                    row.value = mutualRow;
                    Page mutualPage = this.page;
                    if (mutualPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    mutualPage.add(mutualRow, 10);
                    Page notePage = this.page;
                    if (notePage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    TextView noAccount = UiFactory.createIconRowDefault(activity.getUi(), "No account yet? They get an email with a link to the app, and the request waits for them.", Palette.cardBackground, Palette.hintText, 2);
                    notePage.add(noAccount, 12);
                    // Runs only after row.value is set; calling it earlier would throw on the
                    // uninitialized "mutualRow".
                    updateOptions(this, email, row, (String) email.value, options);
                    // Same pattern as row: the Send handler is created before the button exists,
                    // so the button reaches it through this holder.
                    EmailHolder send = new EmailHolder();
                    TextView sendButton = UiFactory.createPrimaryButton(activity.getUi(), "Send", 0, 0, null, null, null, new TaskRunnable(this, email, send, mutualBox, (byte) 0), 62);
                    send.value = sendButton;
                    View actView = (View) sendButton;
                    actionView = actView;
                    Page sendPage = this.page;
                    if (sendPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    // The Send button goes into the page footer, not the scrolling body.
                    sendPage.addFooter(actView, 8);
                    Page rootPage = this.page;
                    if (rootPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    return rootPage.root;
                }
            default:
                {
                    // A null value means there is no invite context: no invite card and the
                    // generic subtitle.
                    MemberInfo existingRef = (MemberInfo) pref;
                    MainActivity activity = this.activity;
                    // Built without a title or action, with the toolbar hidden. The page supplies
                    // its own 48dp back button instead.
                    Page newPage = new Page(activity, null, null, null, 24);
                    this.page = newPage;
                    newPage.hideToolbar();
                    Page headerPage = this.page;
                    if (headerPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    View backBtn = activity.getUi().createBackButton(new BackAction(this, (byte) 3));
                    backBtn.setLayoutParams(new LinearLayout.LayoutParams(activity.getUi().dp(48), activity.getUi().dp(48)));
                    headerPage.add(backBtn, 12);
                    if (existingRef != null) {
                        Page invitePage = this.page;
                        if (invitePage == null) {
                            RuntimeChecks.throwUninitialized("page");
                            throw null;
                        }
                        LinearLayout box = activity.getUi().createHorizontalLayout(12);
                        box.setBackground(UiFactory.createRoundedShapeDefault(activity.getUi(), Palette.panelBackground, 20, null, 12));
                        box.setPadding(activity.getUi().dp(14), activity.getUi().dp(12), activity.getUi().dp(14), activity.getUi().dp(12));
                        LinearLayout col = activity.getUi().createVerticalLayout();
                        // existingRef.type must be non-null, since equals is called on it. "group"
                        // selects the group-invite layout; any other type is treated as a personal
                        // request.
                        if (existingRef.type.equals("group")) {
                            box.addView(activity.getUi().createIconCircle(R.drawable.ic_home, Palette.homeIconTint, -1, 40, 20, 18));
                            String gName = existingRef.name;
                            col.addView(UiFactory.createText(activity.getUi(), "Joining " + gName, 15.0f, 0, true, false, 52));
                            String adminName = existingRef.invitedBy;
                            String pendingCode = activity.getPrefs().sharedPreferences.getString("pending_code", null);
                            String codePart = "";
                            if (pendingCode != null) {
                                // Splits the stored code after three characters, so "482913"
                                // becomes " · code 482-913". A stored code shorter than three
                                // characters makes substring throw.
                                codePart = " · code " + pendingCode.substring(0, 3) + "-" + pendingCode.substring(3);
                            }
                            col.addView(activity.getUi().createCaption("Invited by " + adminName + codePart, 12.0f), UiFactory.createParams(activity.getUi(), 0, 2, 3));
                        } else {
                            PersonRef inviter = existingRef.person;
                            // With no inviter there is no image tile, and the title reads "Asking
                            // to see " with an empty name.
                            if (inviter != null) {
                                box.addView(activity.getUi().createImageTile(inviter.name, inviter.id, inviter.photoUrl, null, 40, 13));
                            }
                            LinearLayout linearLayout = col;
                            UiFactory ui = activity.getUi();
                            if (inviter != null) {
                                // The local pref is reused to hold the inviter's name, which may
                                // itself be null.
                                pref = inviter.name;
                            } else {
                                pref = null;
                            }
                            linearLayout.addView(UiFactory.createText(ui, "Asking to see " + ((String) pref != null ? pref : ""), 15.0f, 0, true, false, 52));
                            col.addView(activity.getUi().createCaption("Personal code", 12.0f), UiFactory.createParams(activity.getUi(), 0, 2, 3));
                        }
                        box.addView(col, UiFactory.createWeightedParams(activity.getUi()));
                        invitePage.add(box, 16);
                    }
                    Page titlePage = this.page;
                    if (titlePage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    titlePage.add(activity.getUi().createTitle("What's your email?", 28.0f), 20);
                    Page subtitlePage = this.page;
                    if (subtitlePage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    UiFactory ui2 = activity.getUi();
                    String sub;
                    // Without an invite, the generic sign-in text is used. With one, the text is
                    // personalised. For example, a group "Family" with no inviter gives "We send
                    // you a 6-digit code. Once it's confirmed, they get your request to join
                    // Family.". A person whose name firstToken shortens to X gives "..., X gets
                    // your request.".
                    if (existingRef == null) {
                        sub = "We send you a 6-digit code. New here, it creates your account. Been here before, it signs you in. No password to remember.";
                    } else {
                        String kind = existingRef.type;
                        String shortName;
                        if (kind.equals("group")) {
                            String inviterName = existingRef.invitedBy;
                            if (inviterName == null) {
                                shortName = null;
                            } else {
                                shortName = AppUtils.firstToken(inviterName);
                            }
                        } else {
                            PersonRef person = existingRef.person;
                            if (person == null) {
                                shortName = null;
                            } else {
                                shortName = AppUtils.firstToken(person.name);
                            }
                        }
                        String joinPart = kind.equals("group") ? " to join " + existingRef.name : "";
                        // The verb agrees with the subject: "they get" when no short name is
                        // found, "<name> gets" otherwise.
                        sub = LayoutUtils.concatThree(StringHelper.newBuilder("We send you a 6-digit code. Once it's confirmed, ", shortName == null ? "they" : shortName, " ", shortName != null ? "gets" : "get", " your request").toString(), joinPart, ".");
                    }
                    subtitlePage.add(ui2.createBodyText(sub, 15.0f), 16);
                    EmailHolder email = new EmailHolder();
                    UiFactory ui3 = activity.getUi();
                    // Pre-fills the field with the last saved email, or leaves it empty.
                    String lastEmail = activity.getPrefs().getEmail();
                    if (lastEmail == null) {
                        lastEmail = "";
                    }
                    // The editor-done listener gets the email holder, which is filled with the
                    // Continue button just below.
                    ChoiceItem field = UiFactory.createInputField(ui3, "Email", 33, lastEmail, null, "emailAddress", 2, new EditorDoneListener(email, (byte) 0), 136);
                    View inputLayout = (View) field.first;
                    this.emailField = (EditText) field.second;
                    Page inputPage = this.page;
                    if (inputPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    inputPage.add(inputLayout, 20);
                    TextView continueBtn = UiFactory.createPrimaryButton(activity.getUi(), "Continue", 0, 0, null, null, null, new LoginClickHandler(this, email, (byte) 0), 62);
                    // The holder created for the editor listener now points at the Continue
                    // button, which the click handler also receives.
                    email.value = continueBtn;
                    View btn = continueBtn;
                    Page continuePage = this.page;
                    if (continuePage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    continuePage.add(btn, 16);
                    LinearLayout actionView = activity.getUi().createVerticalLayout();
                    actionView.addView(activity.getUi().divider());
                    // A separate holder lets the Google click handler reach the button created in
                    // the next line.
                    EmailHolder holder = new EmailHolder();
                    LinearLayout gBtn = CloudFeatures.createGoogleSignInButton(activity.getUi(), 54, new LoginClickHandler(this, holder, (byte) 1));
                    holder.value = gBtn;
                    actionView.addView(gBtn, UiFactory.createParams(activity.getUi(), activity.getUi().dp(54), 16, 1));
                    // Google sign-in is offered only when a client id is configured
                    actionView.setVisibility(activity.getPrefs().sharedPreferences.getString("google_client_id", null) != null ? View.VISIBLE : View.GONE);
                    // The whole container, divider included, becomes actionView, so its visibility
                    // can be changed as one unit.
                    this.actionView = actionView;
                    Page googlePage = this.page;
                    if (googlePage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    googlePage.add((View) actionView, 16);
                    Page footerPage = this.page;
                    if (footerPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    TextView foot = activity.getUi().createCaption("By continuing you agree to the Terms and Privacy Policy.", 12.0f);
                    foot.setGravity(Gravity.CENTER);
                    foot.setLineSpacing(0.0f, 1.5f);
                    CharSequence text = foot.getText();
                    SpannableString linkSpan = new SpannableString(text);
                    // Each label must appear verbatim in the caption text, because its span range
                    // starts where indexOf finds it and ends at start plus the label's length.
                    List links = ListHelpers.listOf(new ChoiceItem[]{new ChoiceItem("Terms", "/terms"), new ChoiceItem("Privacy Policy", "/privacy")});
                    Iterator iterator = links.iterator();
                    while (iterator.hasNext()) {
                        ChoiceItem link = (ChoiceItem) iterator.next();
                        String linkText = (String) link.first;
                        int start = StringSearch.indexOf(linkSpan, linkText, 0, false, 6);
                        int end = linkText.length() + start;
                        String linkUrl = (String) link.second;
                        // Attaches a LinkSpan with the path and then a semibold typeface span over
                        // the same range, so each label is both clickable and bold.
                        linkSpan.setSpan(new LinkSpan(linkUrl), start, end, 0);
                        HashMap cache = FontLoader.cache;
                        Context ctx = foot.getContext();
                        ctx.getClass();
                        Typeface tf = FontLoader.load(ctx, R.font.inter_semibold);
                        linkSpan.setSpan(new CustomTypefaceSpan(tf), start, linkText.length() + start, 0);
                    }
                    foot.setText(linkSpan);
                    // LinkMovementMethod makes the spans respond to taps. Highlight colour 0 is
                    // transparent, so tapping does not tint the text.
                    foot.setMovementMethod(LinkMovementMethod.getInstance());
                    foot.setHighlightColor(0);
                    footerPage.addFooter(foot, 8);
                    Page rootPage = this.page;
                    if (rootPage == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    return rootPage.root;
                }
        }
    }

    @Override
    public final void applyInsets(int i, int kb) {
        // Both modes forward the window size and keyboard height to page.resize; createView must
        // have set page.
        switch (mode) {
            case 0:
                {
                    Page current = this.page;
                    if (current == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    current.resize(i, kb);
                    return;
                }
            default:
                {
                    Page current = this.page;
                    if (current == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    current.resize(i, kb);
                    return;
                }
        }
    }

    @Override
    public final void onEnter() {
        // Mode 0 posts a DispatchRunnable on the email field after 320 ms. Mode 1 focuses the
        // input at once and submits a RequestTask on the shared executor, whose ActionCallback
        // wraps a ScreenCallback for this screen.
        switch (mode) {
            case 0:
                {
                    View field = this.emailField;
                    if (field == null) {
                        RuntimeChecks.throwUninitialized("email");
                        throw null;
                    }
                    field.postDelayed(new DispatchRunnable(this, (byte) 0), 320L);
                    return;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    EditText editText = this.emailField;
                    if (editText == null) {
                        RuntimeChecks.throwUninitialized("input");
                        throw null;
                    }
                    activity.focusField(editText);
                    ScreenCallback callback = new ScreenCallback(this, (byte) 2);
                    ExecutorService service = AppState.executor;
                    AppState.submitTask(new RequestTask((byte) 2), new ActionCallback(activity, callback, (byte) 4), new ApiResult(-1, new JSONObject()));
                    return;
                }
        }
    }

    /**
     * Builds one selectable card: a radio button, a bold title and a caption. The radio button is
     * not clickable, so taps reach the card, and the caller attaches the click listener. The
     * content description joins title and description, as in "See their location. They get a
     * request...", so a screen reader reads both.
     */
    public LinearLayout optionCard(String title, String desc) {
        MainActivity activity = this.activity;
        LinearLayout linearLayout = activity.getUi().createHorizontalLayout(12);
        linearLayout.setPadding(activity.getUi().dp(12), activity.getUi().dp(16), activity.getUi().dp(16), activity.getUi().dp(16));
        linearLayout.setGravity(Gravity.TOP);
        linearLayout.setClickable(true);
        RadioButton button = new RadioButton(activity);
        button.setClickable(false);
        button.setButtonTintList(ColorStateList.valueOf(Palette.accent));
        linearLayout.addView(button);
        LinearLayout textColumn = activity.getUi().createVerticalLayout();
        textColumn.addView(UiFactory.createText(activity.getUi(), title, 16.0f, Palette.titleText, true, false, 48));
        linearLayout.addView(textColumn, LayoutUtils.addViewWithParams(textColumn, activity.getUi().createCaption(desc, 13.0f), UiFactory.createParams(activity.getUi(), 0, 4, 3), activity));
        linearLayout.setContentDescription(title + ". " + desc);
        return linearLayout;
    }

    /**
     * Does nothing if getToken returns null, leaving the button untouched. Otherwise it shows
     * "Sending..." on the button and submits a SendTask with the token, channel, email and isAdd
     * flag. The SendCallback gets the button, this page and the email.
     */
    public void sendMessage(TextView btn, String channel, String email, boolean isAdd) {
        String serverUrl = getToken();
        if (serverUrl == null) return;
        TrackingHelpers.setBusyText(btn, "Sending...");
        ExecutorService service = AppState.executor;
        AppState.submitTask(new SendTask((byte) 0, serverUrl, channel, email, isAdd), new SendCallback((byte) 0, btn, this, email), new ApiResult(-1, new JSONObject()));
    }

    /**
     * Mode 1 constructor. existingRef may be null, which gives the plain sign-in screen.
     */
    public ShareRequestPage(MainActivity activity, MemberInfo existingRef) {
        super(activity);
        this.mode = 1;
        activity.getClass();
        this.value = existingRef;
    }
}

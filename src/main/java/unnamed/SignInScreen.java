/*
 * Builds one of two account screens on top of BaseScreen: a new-group page in mode 0 or an email
 * and password sign-in page in mode 1, chosen by which constructor runs. createView must run
 * before applyInsets or onEnter, because it creates the Page and, in mode 0, stores the group name
 * field in inputText. Input fields and buttons reach the action callbacks through EmailHolder
 * objects, which are filled after the callbacks that receive them have been built. Network work
 * goes through AppState.submitTask with a request, a callback, and an ApiResult of -1 with an
 * empty JSON object.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class SignInScreen extends BaseScreen {
    // 0 builds the new-group page, 1 the sign-in page.
    public final byte mode;
    /**
     * Set by createView and null until then; the methods below report a null page as
     * uninitialized.
     */
    public Page page;
    /**
     * Holds the String passed to the sign-in constructor in mode 1, and the group name EditText
     * after createNewGroupView in mode 0, so its type depends on the mode and on whether
     * createView has run.
     */
    public Object inputText;

    @Override
    public final View createView() {
        // Any mode other than 0 builds the sign-in page.
        switch (mode) {
            case 0:
                return createNewGroupView();
            default:
                return createSignInView();
        }
    }

    @Override
    public final void applyInsets(int i, int i2) {
        // Both modes forward the two inset values to the page unchanged; calling this before
        // createView reaches the uninitialized-page error.
        switch (mode) {
            case 0:
                Page page = this.page;
                if (page != null) {
                    page.resize(i, i2);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("page");
                    // throw null raises a NullPointerException if throwUninitialized ever returns,
                    // so control never falls through.
                    throw null;
                }
            default:
                Page page2 = this.page;
                if (page2 != null) {
                    page2.resize(i, i2);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
        }
    }

    @Override
    public void onEnter() {
        // Only the new-group page moves focus, to its name field; the sign-in page leaves focus as
        // it is. In mode 0 inputText must already hold the EditText, so createView has to have
        // run.
        switch (mode) {
            case 0:
                EditText editText = (EditText) this.inputText;
                if (editText != null) {
                    this.activity.focusField(editText);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("nameInput");
                    throw null;
                }
            default:
                return;
        }
    }

    public void submitEmail(String str) {
        String emailText = StringSearch.trim(str).toString().toLowerCase(Locale.ROOT);
        // getClass() here only forces a null check, throwing NullPointerException on null.
        emailText.getClass();
        // Text without an @, such as "ann", opens a ShareRequestPage instead of starting a lookup.
        if (!StringSearch.contains(emailText, "@", false)) {
            this.activity.pushScreen(new ShareRequestPage(this.activity, null), true);
        } else {
            ExecutorService executor = AppState.executor;
            // The lookup request and its callback both receive the same normalized email.
            AppState.submitTask(new EmailLookupRequest(emailText, (byte) 10), new ActionCallback(this, emailText, (byte) 19), new ApiResult(-1, new JSONObject()));
        }
    }

    /**
     * Sign-in mode: str prefills the email field, and an empty string falls back to the saved
     * email.
     */
    public SignInScreen(MainActivity mainActivity, String str) {
        super(mainActivity);
        this.mode = 1;
        // Both getClass() calls reject null arguments with NullPointerException before inputText
        // is set.
        mainActivity.getClass();
        str.getClass();
        this.inputText = str;
    }

    /**
     * New-group mode: inputText stays null until createNewGroupView stores the name field.
     */
    public SignInScreen(MainActivity mainActivity) {
        super(mainActivity);
        this.mode = 0;
        mainActivity.getClass();
    }

    private View createNewGroupView() {
        // The Page is stored before anything is added, because every later step reads it back
        // through this.page.
        Page page = new Page(this.activity, null, null, null, 24);
        this.page = page;
        page.hideToolbar();
        Page page2 = this.page;
        if (page2 != null) {
            ViewGroup createHorizontalLayout = this.activity.getUi().createHorizontalLayout(12);
            createHorizontalLayout.addView(this.activity.getUi().createBackButton(new BackAction(this, (byte) 6)));
            UiFactory ui = this.activity.getUi();
            TextView text$default = UiFactory.createText(this.activity.getUi(), "New group", 17.0f, 0, false, false, 60);
            ui.applyExtraBoldFont(text$default);
            text$default.setGravity(Gravity.CENTER);
            // The weighted title takes the free width, and the empty 48dp view added after it
            // keeps a fixed slot on the right of the header row.
            createHorizontalLayout.addView(text$default, UiFactory.createWeightedParams(this.activity.getUi()));
            createHorizontalLayout.addView(new View(this.activity), new LinearLayout.LayoutParams(this.activity.getUi().dp(48), 1));
            page2.add(createHorizontalLayout, 12);
            Page page3 = this.page;
            if (page3 != null) {
                page3.add(UiFactory.createText(this.activity.getUi(), "Group name", 13.0f, Palette.labelColor, false, true, 24), 26);
                // The holder is given to the editor listener and to the create action before it
                // receives the Create group button further down, so both can reach the button once
                // it exists.
                final EmailHolder emailHolder = new EmailHolder();
                EditText editText = new EditText(this.activity);
                // 8193 is TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_CAP_WORDS, so each word of the group
                // name starts capitalized.
                editText.setInputType(8193);
                editText.setHint("Home");
                editText.setHintTextColor(Palette.hintColor);
                editText.setTextSize(30.0f);
                editText.setTypeface(FontLoader.load(this.activity, R.font.jakarta_extrabold));
                editText.setLetterSpacing(-0.02f);
                int textColor = Palette.textColor;
                editText.setTextColor(textColor);
                editText.setSingleLine(true);
                // Group names are capped at 40 characters, whether typed or pasted.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                // 6 is IME_ACTION_DONE, the action the EditorDoneListener receives when the
                // keyboard action key is pressed.
                editText.setImeOptions(6);
                editText.setOnEditorActionListener(new EditorDoneListener(emailHolder, (byte) 1));
                editText.setContentDescription("Group name");
                editText.setPadding(0, this.activity.getUi().dp(6), 0, this.activity.getUi().dp(10));
                int lineColor = Palette.lineColor;
                // A single colour layer, pinned to the bottom (layer gravity 80 is Gravity.BOTTOM)
                // with a height of 2dp, draws an underline in place of the default field
                // background.
                LayerDrawable layerDrawable = new LayerDrawable(new ColorDrawable[]{new ColorDrawable(lineColor)});
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable.setLayerGravity(0, 80);
                layerDrawable.setLayerHeight(0, this.activity.getUi().dp(2));
                editText.setBackground(layerDrawable);
                Page page4 = this.page;
                if (page4 != null) {
                    page4.add(editText, 6);
                    Page page5 = this.page;
                    if (page5 != null) {
                        TextView createSectionHeader = this.activity.getUi().createSectionLabel("What everyone shares");
                        createSectionHeader.setPadding(0, 0, 0, 0);
                        page5.add(createSectionHeader, 24);
                        Page page6 = this.page;
                        if (page6 != null) {
                            LinearLayout createHorizontalLayout2 = this.activity.getUi().createHorizontalLayout(12);
                            // The icon lines up with the first text line.
                            createHorizontalLayout2.setGravity(Gravity.TOP);
                            // The card background is built from a #F8FAFF fill and lineColor.
                            createHorizontalLayout2.setBackground(this.activity.getUi().createRoundedShape(Color.parseColor("#F8FAFF"), 22, lineColor, 2));
                            createHorizontalLayout2.setPadding(this.activity.getUi().dp(16), this.activity.getUi().dp(16), this.activity.getUi().dp(16), this.activity.getUi().dp(16));
                            View view = new View(this.activity);
                            view.setBackground(this.activity.getUi().createShape(Palette.iconColor, lineColor, 5));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.activity.getUi().dp(18), this.activity.getUi().dp(18));
                            layoutParams.topMargin = this.activity.getUi().dp(2);
                            createHorizontalLayout2.addView(view, layoutParams);
                            ViewGroup createVerticalLayout2 = this.activity.getUi().createVerticalLayout();
                            createVerticalLayout2.addView(UiFactory.createText(this.activity.getUi(), "Everyone sees everyone", 16.0f, textColor, true, false, 48));
                            TextView createBodyText = this.activity.getUi().createBodyText("Live location, the day's stays and moves, and arrival alerts.", 13.0f);
                            createBodyText.setLineSpacing(0.0f, 1.45f);
                            createVerticalLayout2.addView(createBodyText, UiFactory.createParams(this.activity.getUi(), 0, 8, 3));
                            ViewGroup chipGroup = new ChipGroup(this.activity, this.activity.getUi().dp(6));
                            // One chip is made per listed label, and each is restyled to 12sp
                            // semibold after createChip builds it.
                            for (String str : (List<String>) CollectionsKt.listOf(new String[]{"Live location", "Route, 30 days", "Place alerts"})) {
                                TextView chip = this.activity.getUi().createChip(str, Palette.chipTextColor, Palette.chipBackgroundColor, null);
                                chip.setTextSize(12.0f);
                                chip.setTypeface(FontLoader.load(this.activity, R.font.inter_semibold));
                                chipGroup.addView(chip);
                            }
                            createVerticalLayout2.addView(chipGroup, UiFactory.createParams(this.activity.getUi(), 0, 8, 3));
                            createHorizontalLayout2.addView(createVerticalLayout2, UiFactory.createWeightedParams(this.activity.getUi()));
                            page6.add(createHorizontalLayout2, 10);
                            Page page7 = this.page;
                            if (page7 != null) {
                                TextView createBodyText2 = this.activity.getUi().createBodyText("Anyone in the group can still pause one person, or the whole group, without leaving.", 13.0f);
                                createBodyText2.setLineSpacing(0.0f, 1.5f);
                                page7.add(createBodyText2, 12);
                                // ActionTask gets the name field, this screen and the holder; the
                                // holder receives the button on the next line.
                                TextView createPrimaryButton$default = UiFactory.createPrimaryButton(this.activity.getUi(), "Create group", 0, 0, null, null, null, new ActionTask(editText, this, emailHolder, (byte) 9), 62);
                                emailHolder.value = createPrimaryButton$default;
                                Page page8 = this.page;
                                if (page8 != null) {
                                    page8.addFooter(createPrimaryButton$default, 8);
                                    // Stored so that onEnter can focus the name field.
                                    this.inputText = editText;
                                    Page page9 = this.page;
                                    if (page9 != null) {
                                        // The page root is the view that createView returns.
                                        return page9.root;
                                    }
                                    RuntimeChecks.throwUninitialized("page");
                                    throw null;
                                }
                                RuntimeChecks.throwUninitialized("page");
                                throw null;
                            }
                            RuntimeChecks.throwUninitialized("page");
                            throw null;
                        }
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                RuntimeChecks.throwUninitialized("page");
                throw null;
            } else {
                RuntimeChecks.throwUninitialized("page");
                throw null;
            }
        } else {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
    }

    private View createSignInView() {
        Page page = new Page(this.activity, null, null, null, 24);
        this.page = page;
        page.hideToolbar();
        Page page2 = this.page;
        if (page2 != null) {
            // The back button uses CreateAccountAction variant 0; the footer link below uses
            // variant 1.
            page2.add(this.activity.getUi().createBackButton(new CreateAccountAction(this, (byte) 0)), 12);
            Page page3 = this.page;
            if (page3 != null) {
                page3.add(this.activity.getUi().createTitle("Welcome back", 28.0f), 20);
                Page page4 = this.page;
                if (page4 != null) {
                    page4.add(this.activity.getUi().createCaption("Sign in with the email you used before. Your groups, places and people come with you.", 15.0f), 16);
                    // Three holders carry the email field, the password field and the Sign in
                    // button, in that order; they are filled only after the runnables that receive
                    // them are created.
                    final EmailHolder emailHolder = new EmailHolder();
                    final EmailHolder emailHolder2 = new EmailHolder();
                    final EmailHolder emailHolder3 = new EmailHolder();
                    UiFactory ui = this.activity.getUi();
                    String str = (String) this.inputText;
                    if (str.length() == 0) {
                        str = this.activity.getPrefs().getEmail();
                        if (str == null) {
                            str = "";
                        }
                    }
                    ChoiceItem createInputField$default = UiFactory.createInputField(ui, "Email", 33, str, null, "emailAddress", 5, null, 200);
                    View emailRow = (View) createInputField$default.first;
                    EditText emailInput = (EditText) createInputField$default.second;
                    // The password field gets a TaskRunnable with the same holders, in the same
                    // order, as the Sign in button: button first, then email, password and this
                    // screen, which matches the order submit takes them.
                    ChoiceItem createInputField$default2 = UiFactory.createInputField(this.activity.getUi(), "Password", 129, null, null, "password", 6, new TaskRunnable(emailHolder3, emailHolder, emailHolder2, this), 140);
                    View passwordRow = (View) createInputField$default2.first;
                    EditText passwordInput = (EditText) createInputField$default2.second;
                    // The field holders are filled here, after both TaskRunnables have captured
                    // them; the button holder is filled once the button exists.
                    emailHolder.value = emailInput;
                    emailHolder2.value = passwordInput;
                    Page page5 = this.page;
                    if (page5 != null) {
                        page5.add(emailRow, 20);
                        Page page6 = this.page;
                        if (page6 != null) {
                            page6.add(passwordRow, 14);
                            Page page7 = this.page;
                            if (page7 != null) {
                                TextView createSecondaryButton = this.activity.getUi().createSecondaryButton(Palette.chipBackgroundColor, new EmailCodeAction(this, emailHolder, (byte) 0), "Email me a code instead");
                                createSecondaryButton.setTextSize(14.0f);
                                LinearLayout.LayoutParams createMarginParams = UiFactory.createMarginParams(this.activity.getUi(), 0, 3);
                                // Gravity.END right-aligns the link in left-to-right layouts and
                                // left-aligns it in right-to-left ones.
                                createMarginParams.gravity = Gravity.END;
                                createSecondaryButton.setLayoutParams(createMarginParams);
                                page7.add(createSecondaryButton, 6);
                                TextView createPrimaryButton$default = UiFactory.createPrimaryButton(this.activity.getUi(), "Sign in", 0, 0, null, null, null, new TaskRunnable(emailHolder3, emailHolder, emailHolder2, this), 62);
                                emailHolder3.value = createPrimaryButton$default;
                                Page page8 = this.page;
                                if (page8 != null) {
                                    page8.addFooter(createPrimaryButton$default, 8);
                                    Page page9 = this.page;
                                    if (page9 != null) {
                                        page9.addFooter(this.activity.getUi().createOrDivider(), 10);
                                        Page page10 = this.page;
                                        if (page10 != null) {
                                            // EmailCodeAction variant 1 here and variant 0 on the
                                            // inline link both get the email holder, so they can
                                            // read whatever has been typed.
                                            page10.addFooter(this.activity.getUi().createActionRow("Email me a sign-in code", null, R.drawable.ic_mail, new EmailCodeAction(this, emailHolder, (byte) 1)), 10);
                                            Page page11 = this.page;
                                            if (page11 != null) {
                                                TextView createSecondaryButton2 = this.activity.getUi().createSecondaryButton(Palette.textColor, new CreateAccountAction(this, (byte) 1), "New here? Create an account");
                                                createSecondaryButton2.setTypeface(FontLoader.load(this.activity, R.font.inter_semibold));
                                                page11.addFooter(createSecondaryButton2, 4);
                                                Page page12 = this.page;
                                                if (page12 != null) {
                                                    return page12.root;
                                                }
                                                RuntimeChecks.throwUninitialized("page");
                                                throw null;
                                            }
                                            RuntimeChecks.throwUninitialized("page");
                                            throw null;
                                        }
                                        RuntimeChecks.throwUninitialized("page");
                                        throw null;
                                    }
                                    RuntimeChecks.throwUninitialized("page");
                                    throw null;
                                }
                                RuntimeChecks.throwUninitialized("page");
                                throw null;
                            }
                            RuntimeChecks.throwUninitialized("page");
                            throw null;
                        }
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                RuntimeChecks.throwUninitialized("page");
                throw null;
            }
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        RuntimeChecks.throwUninitialized("page");
        throw null;
    }

    /**
     * Validates the form and starts a sign-in. The holders hold the Sign in button, the email
     * field and the password field, in that order, and each must be filled before this runs, or it
     * reports that name as uninitialized.
     */
    public static final void submit(EmailHolder emailHolder, EmailHolder emailHolder2, EmailHolder emailHolder3, SignInScreen signInScreen) {
        Object view = emailHolder.value;
        if (view == null) {
            RuntimeChecks.throwUninitialized("button");
            throw null;
        } else if (!((TextView) view).isEnabled()) {
            return;
        } else {
            Object view2 = emailHolder2.value;
            if (view2 == null) {
                RuntimeChecks.throwUninitialized("emailInput");
                throw null;
            }
            // The email is lower-cased with Locale.ROOT, as in submitEmail.
            String lowerCase = StringSearch.trim(((EditText) view2).getText().toString()).toString().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            // An empty email and an empty password show the same message. The email is checked
            // first, so when both are empty the password field is never read.
            if (lowerCase.length() != 0) {
                Object view3 = emailHolder3.value;
                if (view3 != null) {
                    CharSequence text = ((EditText) view3).getText();
                    text.getClass();
                    if (text.length() == 0) {
                        Page page = signInScreen.page;
                        if (page != null) {
                            page.showMessage("Enter your email and password.", true);
                            return;
                        }
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    Object view4 = emailHolder.value;
                    if (view4 == null) {
                        RuntimeChecks.throwUninitialized("button");
                        throw null;
                    }
                    // The button shows "Signing in..." before the task is queued, so the busy
                    // state is visible while the task runs.
                    TrackingHelpers.setBusyText((TextView) view4, "Signing in...");
                    ExecutorService executor = AppState.executor;
                    // The task gets the password holder rather than its text, and the callback
                    // gets the button holder and the normalized email.
                    AppState.submitTask(new ActionTask(lowerCase, emailHolder3, signInScreen, (byte) 12), new SendCallback((byte) 7, emailHolder, signInScreen, lowerCase), new ApiResult(-1, new JSONObject()));
                    return;
                }
                RuntimeChecks.throwUninitialized("password");
                throw null;
            }
            Page page2 = signInScreen.page;
            if (page2 != null) {
                page2.showMessage("Enter your email and password.", true);
                return;
            }
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
    }
}

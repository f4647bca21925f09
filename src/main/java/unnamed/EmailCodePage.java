/*
 * Shows the screen where the user types the 6-digit code mailed to a given address. createView
 * builds a page without a toolbar holding a back button, mail icon, title, a subtitle with the
 * address highlighted, the code boxes, a resend row, a Confirm button and two more footer buttons.
 * It keeps the page, code boxes, Confirm button and resend view in fields that onEnter, onConfirm,
 * updateResendTimer and applyInsets then read, so those must run after createView. startTime,
 * taken when the object is built, drives a 30-second resend countdown that updateResendTimer
 * refreshes once a second.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class EmailCodePage extends BaseScreen {
    public Page page;
    public InviteCode codeBoxes;
    public TextView confirmButton;
    public TextView resendView;
    public final String email;
    /**
     * Milliseconds at construction; the resend countdown counts from here, not from when the view
     * is built.
     */
    public long startTime;

    public EmailCodePage(MainActivity activity, String email) {
        super(activity);
        this.email = email;
        this.startTime = System.currentTimeMillis();
    }

    @Override // unnamed.BaseScreen
    public final View createView() {
        Page p0 = new Page(this.activity, null, null, null, 24);
        this.page = p0;
        p0.hideToolbar();

        Page p1 = this.page;
        if (p1 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        
        View backBtn = this.activity.getUi().createBackButton(new CodePageAction(this, (byte) 0));
        backBtn.setLayoutParams(new LinearLayout.LayoutParams(this.activity.getUi().dp(48), this.activity.getUi().dp(48)));
        p1.add(backBtn, 12);

        Page p2 = this.page;
        if (p2 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        p2.add(this.activity.getUi().createIconCircle(R.drawable.ic_mail, Palette.accentSoft, Palette.accent, 56, 18, 28), 20);

        Page p3 = this.page;
        if (p3 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        p3.add(this.activity.getUi().createTitle("Check your email", 28.0f), 16);

        Page p4 = this.page;
        if (p4 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        TextView sub = this.activity.getUi().createBodyText("", 15.0f);
        // The address sits once in the sentence; its range is found by search so that the colour
        // span and the semibold font span cover exactly the email.
        SpannableString spn = new SpannableString(LayoutUtils.concatThree("We sent a 6-digit code to ", this.email, ". Enter it to confirm the email is yours."));
        // Example: the lead-in "We sent a 6-digit code to " is 26 characters, so for an address
        // not found earlier in that text the match starts at 26 and both spans run from 26 to 26
        // plus the address length.
        int start = StringSearch.indexOf(spn, this.email, 0, false, 6);
        spn.setSpan(new ForegroundColorSpan(Palette.textPrimary), start, start + this.email.length(), 0);
        int fontId = R.font.inter_semibold;
        spn.setSpan(new CustomTypefaceSpan(FontLoader.load(this.activity, fontId)), start, start + this.email.length(), 0);
        sub.setText(spn);
        p4.add(sub, 16);

        // Kept in a field because onEnter focuses its first child and onConfirm reads the code
        // from it.
        this.codeBoxes = new InviteCode(this.activity, this.activity.getUi(), "Code", false);
        this.codeBoxes.setOnComplete(new CodeCallback(this, (byte) 0));

        Page p5 = this.page;
        if (p5 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        InviteCode boxes = this.codeBoxes;
        if (boxes == null) {
            RuntimeChecks.throwUninitialized("boxes");
            throw null;
        }
        p5.add(boxes, 20);

        LinearLayout resendRow = this.activity.getUi().createHorizontalLayout(12);
        TextView notReceived = this.activity.getUi().createCaption("No email? Check spam.", 14.0f);
        
        resendRow.addView(notReceived, UiFactory.createWeightedParams(this.activity.getUi()));
        
        // Starts with empty text; updateResendTimer sets its text, colour and clickability.
        TextView resend = UiFactory.createText(this.activity.getUi(), "", 14.0f, Palette.textMuted, false, true, 24);
        resend.setGravity(8388629);
        resend.setMinHeight(this.activity.getUi().dp(48));
        resend.setPadding(this.activity.getUi().dp(12), 0, this.activity.getUi().dp(4), 0);
        
        ScreenClickAction listener = new ScreenClickAction(this, (byte) 2);
        resend.setOnClickListener(listener);
        
        this.resendView = resend;
        resendRow.addView(resend);
        
        Page p7 = this.page;
        if (p7 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        p7.add(resendRow, 8);

        TextView confirmBtn = UiFactory.createPrimaryButton(this.activity.getUi(), "Confirm", 0, 0, null, null, null, new CodePageAction(this, (byte) 1), 62);
        // Kept so onConfirm can check whether it is enabled and put busy text on it.
        this.confirmButton = confirmBtn;

        Page p8 = this.page;
        if (p8 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        p8.addFooter(confirmBtn, 8);

        LinearLayout altRow = this.activity.getUi().createHorizontalLayout(28);
        altRow.setGravity(Gravity.CENTER);
        
        View changeEmail = this.activity.getUi().createSecondaryButton(Palette.textMuted, new CodePageAction(this, (byte) 2), "Different email");
        altRow.addView(changeEmail);
        
        View usePassword = this.activity.getUi().createSecondaryButton(Palette.textMuted, new CodePageAction(this, (byte) 3), "Use my password");
        altRow.addView(usePassword);
        
        Page p10 = this.page;
        if (p10 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        p10.addFooter(altRow, 4);

        // Runs after the listener is set because setOnClickListener makes the view clickable; this
        // call sets the countdown text and turns clicking off until 30 seconds have passed.
        this.updateResendTimer();

        Page p11 = this.page;
        if (p11 == null) {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
        return p11.root;
    }

    @Override
    public final void applyInsets(final int n, final int n2) {
        // Passes the sizes to the page; before createView has set it this throws through
        // throwUninitialized.
        final Page page = this.page;
        if (page != null) {
            page.resize(n, n2);
            return;
        }
        RuntimeChecks.throwUninitialized("page");
        throw null;
    }

    @Override
    public final void onEnter() {
        final InviteCode codeBoxes = this.codeBoxes;
        if (codeBoxes == null) {
            RuntimeChecks.throwUninitialized("boxes");
            throw null;
        }
        // Only the first child of the code boxes is checked; if it is not an EditText, nothing
        // gets focus.
        final View child = codeBoxes.getChildAt(0);
        EditText editText;
        if (child instanceof EditText) {
            editText = (EditText)child;
        }
        else {
            editText = null;
        }
        if (editText != null) {
            this.activity.focusField(editText);
        }
    }

    public final void onConfirm() {
        final TextView button = this.confirmButton;
        if (button == null) {
            RuntimeChecks.throwUninitialized("button");
            throw null;
        }
        // A disabled Confirm button makes the tap do nothing.
        if (!button.isEnabled()) {
            return;
        }
        final InviteCode codeBoxes = this.codeBoxes;
        if (codeBoxes == null) {
            RuntimeChecks.throwUninitialized("boxes");
            throw null;
        }
        // Any length other than 6 shows "Enter all 6 digits." on the page and submits nothing.
        if (codeBoxes.getCode().length() != 6) {
            final Page page = this.page;
            if (page == null) {
                RuntimeChecks.throwUninitialized("page");
                throw null;
            }
            page.showMessage("Enter all 6 digits.", true);
            return;
        }
        else {
            final TextView confirmButton = this.confirmButton;
            if (confirmButton == null) {
                RuntimeChecks.throwUninitialized("button");
                throw null;
            }
            // The busy text is set before the work is queued, so it shows while CodePageAction
            // kind 5 runs with CodeCallback kind 2.
            TrackingHelpers.setBusyText(confirmButton, "Checking...");
            final ExecutorService executor = AppState.executor;
            AppState.submitTask(new CodePageAction(this, (byte) 5), new CodeCallback(this, (byte) 2), new ApiResult(-1, new JSONObject()));
            return;
        }
    }

    public final void updateResendTimer() {
        // Elapsed time is truncated to whole seconds: 12.7 s after startTime gives 12, so
        // remaining is 18.
        int remaining = 30 - (int) ((System.currentTimeMillis() - this.startTime) / 1000L);
        if (remaining > 0) {
            TextView resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            String nText = String.valueOf(remaining);
            
            // pad the seconds to two digits
            CharSequence seconds;
            // Example: remaining 18 keeps "18"; remaining 5 gets one leading zero, giving "05" and
            // the text "Resend in 0:05".
            if (2 <= nText.length()) {
                seconds = nText.subSequence(0, nText.length());
            } else {
                StringBuilder sb = new StringBuilder(2);
                int padLength = 2 - nText.length();
                if (1 <= padLength) {
                    int i = 1;
                    while (true) {
                        sb.append('0');
                        if (i == padLength) break;
                        i++;
                    }
                }
                sb.append((CharSequence) nText);
                seconds = sb;
            }
            
            resend.setText("Resend in 0:" + seconds.toString());
            resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            resend.setTextColor(Palette.textMuted);
            resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            resend.setClickable(false);
            resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            // Posts itself again one second later through the resend view; only this branch
            // reposts, so the ticking stops once remaining reaches 0.
            resend.postDelayed(new DispatchRunnable(this, (byte) 6), 1000L);
        } else {
            TextView resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            // From 30 seconds after startTime on, the link reads "Send a new code", turns
            // accent-coloured and becomes clickable.
            resend.setText("Send a new code");
            resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            resend.setTextColor(Palette.accent);
            resend = this.resendView;
            if (resend == null) {
                RuntimeChecks.throwUninitialized("resend");
                throw null;
            }
            resend.setClickable(true);
        }
    }

}

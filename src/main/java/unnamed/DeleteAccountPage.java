/*
 * Builds one of two account-deletion screens, chosen by the mode byte given at construction. Mode
 * 0 lists what deletion removes and offers a button that asks for an emailed code, with a caption
 * naming the saved email. Every other mode shows a code entry box, a danger-coloured delete button
 * and a resend link. createView stores the built Page in the page field, and applyInsets resizes
 * that same Page, so applyInsets must come after createView or it fails on the unset field.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.whereareyou.MainActivity;

import java.util.List;

public final class DeleteAccountPage extends BaseScreen {
    /**
     * Set by createView in both modes and null until then; each later read checks for null and
     * throws through throwUninitialized.
     */
    public Page page;

    public DeleteAccountPage(MainActivity activity, byte b) {
        super(activity);
        this.mode = b;
    }

    /**
     * Only 0 selects the request-code screen; any other value builds the code entry screen.
     */
    public final byte mode;

    @Override // unnamed.BaseScreen
    public final View createView() {
        UiFactory ui;
        MainActivity mainActivity;
        // Fallback put into the caption when the preferences hold no saved email.
        final String string = "your email";
        switch (this.mode) {
            case 0: {
                this.page = new Page(this.activity, "Delete account", new BackAction(this, (byte) 2), null, 24);
                final ViewGroup linearLayout = UiFactory.createCard(this.activity.getUi(), 0, 0, 7);
                linearLayout.addView(UiFactory.createText(this.activity.getUi(), "This permanently deletes:", 15.0f, Palette.textPrimary, true, false, 48));
                // Each of these four items is added to the card as its own line prefixed with "-
                // ", in this order, with its own layout params.
                List<String> list2 = (List<String>) CollectionUtils.listOf(new String[]{"Your account and sign-in", "All your location history and your own places", "This phone and any other phone you signed in on", "Your place in every group (places you made stay with the group)"});
                for (String string2 : list2) {
                    final UiFactory ui2 = this.activity.getUi();
                    final StringBuilder builder = new StringBuilder().append("- ");
                    linearLayout.addView(UiFactory.createText(ui2, builder.append(string2).toString(), 15.0f, Palette.textSecondary, false, false, 56), UiFactory.createParams(this.activity.getUi(), 0, 8, 3));
                }
                linearLayout.addView(UiFactory.createText(this.activity.getUi(), "People who can see you will stop seeing you. This cannot be undone.", 15.0f, Palette.textSecondary, false, false, 56), UiFactory.createParams(this.activity.getUi(), 0, 14, 3));
                final Page page2 = this.page;
                if (page2 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                page2.add(linearLayout, 12);
                // The task is built before the button it is attached to, so the holder is handed
                // over empty and the button is stored into it right after creation; the task
                // reaches the button only through this holder.
                final EmailHolder emailHolder = new EmailHolder();
                final UiFactory t = this.activity.getUi();
                final SwitchTask switchTask = new SwitchTask(this, emailHolder, (byte) 3);
                final TextView view = UiFactory.createPrimaryButton(t, "Email me a code", Palette.buttonSoft, Palette.buttonSoftText, null, null, null, switchTask, 56);
                emailHolder.value = view;
                final Page page3 = this.page;
                if (page3 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                page3.addFooter(view, 8);
                final Page page4 = this.page;
                if (page4 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                ui = this.activity.getUi();
                final String savedEmail = this.activity.getPrefs().getEmail();
                // Example: with no saved email the caption reads "We email a 6-digit code to your
                // email to confirm it is you."
                final TextView textView = ui.createCaption("We email a 6-digit code to " + ((savedEmail != null) ? savedEmail : string) + " to confirm it is you.", 13.0f);
                textView.setGravity(Gravity.CENTER);
                page4.addFooter(textView, 10);
                final Page page5 = this.page;
                if (page5 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                return page5.root;
            }
            default: {
                // Any mode other than 0 lands here; the inline assignment sets the page field
                // before any read of it below.
                final Page page6 = this.page = new Page(this.activity, "Enter the code", new BackAction(this, (byte) 2), null, 24);
                ui = this.activity.getUi();
                final String savedEmail = this.activity.getPrefs().getEmail();
                final TextView textView2 = ui.createCaption("We sent a 6-digit code to " + ((savedEmail != null) ? savedEmail : string) + ". Enter it to delete your account for good.", 15.0f);
                page6.add(textView2, 12);
                ui = this.activity.getUi();
                mainActivity = this.activity;
                final String s3 = "Delete code";
                final boolean b3 = false;
                // This InviteCode instance is both added to the page and handed to the delete
                // button's task.
                final InviteCode inviteCode = new InviteCode(mainActivity, ui, s3, b3);
                final Page page7 = this.page;
                if (page7 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                page7.add(inviteCode, 20);
                final EmailHolder emailHolder2 = new EmailHolder();
                final UiFactory t2 = this.activity.getUi();
                // Same holder order as the request screen: the task gets emailHolder2 while it is
                // still empty, and the button is stored into it once created.
                final ActionTask codeBoxAction = new ActionTask(inviteCode, this, emailHolder2, (byte) 1);
                final TextView view2 = UiFactory.createPrimaryButton(t2, "Delete my account", Palette.danger, 0, null, null, null, codeBoxAction, 60);
                emailHolder2.value = view2;
                final Page page8 = this.page;
                if (page8 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                page8.addFooter(view2, 8);
                final Page page9 = this.page;
                if (page9 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                final UiFactory t3 = this.activity.getUi();
                final StringTask resendAction = new StringTask(this, (byte) 2);
                // The resend link asks for a new code (StringTask kind 2); back pops this page.
                page9.addFooter(t3.createSecondaryButton(Palette.accent, resendAction, "Send a new code"), 4);
                final Page page10 = this.page;
                if (page10 == null) {
                    RuntimeChecks.throwUninitialized("page");
                    throw null;
                }
                return page10.root;
            }
        }
    }

    @Override
    public final void applyInsets(final int n, final int n2) {
        // Both modes do the same thing: pass the sizes to the page made by createView, throwing if
        // that has not run yet.
        switch (this.mode) {
            case 0: {
                final Page page = this.page;
                if (page != null) {
                    page.resize(n, n2);
                    return;
                }
                RuntimeChecks.throwUninitialized("page");
                throw null;
            }
            default: {
                final Page page2 = this.page;
                if (page2 != null) {
                    page2.resize(n, n2);
                    return;
                }
                RuntimeChecks.throwUninitialized("page");
                throw null;
            }
        }
    }
}

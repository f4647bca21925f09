/*
 * Builds and drives the screen where a user types or pastes an invite code. createView assembles a
 * page with a back button, a title and caption that differ in group mode, the code input, a card
 * container and a hidden Continue footer button. Outside group mode it also adds a note that codes
 * expire. applyInsets and onEnter rely on createView having set page and codeBox first, and each
 * throws an uninitialized-property error otherwise.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;

import java.util.ArrayList;

public final class InviteCodeScreen extends BaseScreen {
    /**
     * group picks the wording for group or personal codes and decides whether the expiry note is
     * shown.
     */
    public final boolean group;
    public Page page;
    public InviteCode codeBox;
    public LinearLayout layout;
    public TextView continueButton;
    public int codeLength;
    public boolean submitted;
    public String code;
    public MemberInfo callback;

    public InviteCodeScreen(MainActivity mainActivity, boolean z) {
        super(mainActivity);

        this.group = z;
    }

    @Override
    public View createView() {
        // The page is stored in the field before anything is added, because every later step reads
        // it back from there.
        Page page = new Page(this.activity, null, null, null, 24);
        this.page = page;
        page.hideToolbar();
        MainActivity mainActivity = this.activity;

        UiFactory ui = mainActivity.getUi();
        Page page3 = this.page;
        // Each null check on page or a view below only guards against an unset field, and its else
        // branch throws an uninitialized-property error naming that field.
        if (page3 != null) {
            // Listener variant 0 is attached to the back button, and variant 1 is attached to
            // Continue below.
            View createBackButton = ui.createBackButton(new InviteCodeClickListener(this, (byte) 0));
            createBackButton.setLayoutParams(new LinearLayout.LayoutParams(ui.dp(48), ui.dp(48)));
            page3.add(createBackButton, 12);
            Page page4 = this.page;
            if (page4 != null) {
                page4.add(mainActivity.getUi().createTitle(this.group ? "Enter a code" : "Enter your invite code", 28.0f), 16);
                Page page5 = this.page;
                if (page5 != null) {
                    page5.add(mainActivity.getUi().createCaption(this.group ? "A code for a group or for one person. Paste the whole message if you like; we find the code in it." : "It is the 6-letter code someone sent you. Paste the whole message if you like; we find the code in it.", 15.0f), 16);
                    InviteCode inviteCode = new InviteCode(mainActivity, mainActivity.getUi(), "Code", true);
                    // Edits in the code boxes are reported through CodeInputListener variant 0.
                    inviteCode.setOnChange(new CodeInputListener(this, (byte) 0));
                    this.codeBox = inviteCode;
                    Page page6 = this.page;
                    if (page6 != null) {
                        if (inviteCode != null) {
                            page6.add(inviteCode, 16);
                            LinearLayout linearLayout = mainActivity.getUi().createDividedCard();
                            // The divided card is kept in the layout field so it can be reached
                            // after the view is built.
                            this.layout = linearLayout;
                            Page page7 = this.page;
                            if (page7 != null) {
                                page7.add(linearLayout, 16);
                                UiFactory ui2 = mainActivity.getUi();

                                TextView primaryButton = UiFactory.createPrimaryButton(ui2, "Continue", 0, 0, null, null, null, new InviteCodeClickListener(this, (byte) 1), 62);
                                // Continue starts gone, taking no layout space, even though it is
                                // already placed in the footer.
                                primaryButton.setVisibility(View.GONE);
                                this.continueButton = primaryButton;
                                Page page8 = this.page;
                                if (page8 != null) {
                                    if (primaryButton != null) {
                                        page8.addFooter(primaryButton, 8);
                                        // Only the personal-code screen gets the expiry note,
                                        // placed in the footer after the button.
                                        if (!this.group) {
                                            Page page9 = this.page;
                                            if (page9 != null) {
                                                TextView createBodyText = mainActivity.getUi().createBodyText("Codes last 7 days.\nIf yours stopped working, ask for a new one.", 13.0f);
                                                createBodyText.setGravity(Gravity.CENTER);
                                                // A 1.5 line-spacing multiplier spreads out the two
                                                // lines of the note.
                                                createBodyText.setLineSpacing(0.0f, 1.5f);
                                                page9.addFooter(createBodyText, 12);
                                            } else {
                                                RuntimeChecks.throwUninitialized("page");
                                                throw null;
                                            }
                                        }
                                        Page page10 = this.page;
                                        if (page10 != null) {
                                            // The page's root view is what the screen hands back
                                            // as its view.
                                            return page10.root;
                                        }
                                        RuntimeChecks.throwUninitialized("page");
                                        throw null;
                                    }
                                    RuntimeChecks.throwUninitialized("button");
                                    throw null;
                                }
                                RuntimeChecks.throwUninitialized("page");
                                throw null;
                            }
                            RuntimeChecks.throwUninitialized("page");
                            throw null;
                        }
                        RuntimeChecks.throwUninitialized("boxes");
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

    @Override
    public void applyInsets(int i, int i2) {
        // Insets are forwarded to the page, so calling this before createView throws.
        Page page = this.page;
        if (page != null) {
            page.resize(i, i2);
        } else {
            RuntimeChecks.throwUninitialized("page");
            throw null;
        }
    }

    @Override
    public void onEnter() {
        InviteCode inviteCode = this.codeBox;
        EditText emptyBox = null;
        // The boxes are scanned in order up to the first one whose text is empty. For example,
        // with two letters typed into six boxes, the third box gets focus.
        if (inviteCode != null) {
            ArrayList list = inviteCode.boxes;
            for (Object item : list) {
                EditText editText = (EditText) item;
                if (editText.getText().length() == 0) {
                    emptyBox = editText;
                    break;
                }
            }
            if (emptyBox == null) {
                // When every box is filled, focus goes to the last box.
                emptyBox = (EditText) CollectionUtils.last(list);
            }
            this.activity.focusField(emptyBox);
            return;
        }
        RuntimeChecks.throwUninitialized("boxes");
        throw null;
    }
}

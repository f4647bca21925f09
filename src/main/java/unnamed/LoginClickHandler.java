/*
 * Runs one of the email page's buttons. Kind 1 offers a choice, with two AnimationTimeline actions
 * on the page as its outcomes. Any other kind reads the button from the holder, shows busy text on
 * it and submits an email lookup with a SendCallback.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import org.json.JSONObject;

/**
 * The email page's buttons (ShareRequestPage in sign-in mode): 0 "Continue" emails a sign-in code
 * to the typed address and then opens the code page; 1 the Google button.
 */
public final class LoginClickHandler implements Task {
    public final byte kind;
    public final ShareRequestPage page;
    public final EmailHolder holder;

    public LoginClickHandler(ShareRequestPage page, EmailHolder holder, byte kind) {
        this.kind = kind;
        this.page = page;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        ShareRequestPage page = this.page;
        if (this.kind == 1) {
            CloudFeatures.offerChoice(page.activity, new AnimationTimeline(page, (byte) 2), new AnimationTimeline(page, (byte) 3));
            return kotlin.Unit.INSTANCE;
        }
        TextView button = (TextView) this.holder.value;
        // A missing or disabled button makes the click do nothing.
        if (button == null || !button.isEnabled()) {
            return kotlin.Unit.INSTANCE;
        }
        EditText field = page.emailField;
        // Locale.ROOT keeps lowercasing the same on every device; under a Turkish locale an "I"
        // would become a dotless i.
        String email = field.getText().toString().trim().toLowerCase(Locale.ROOT);
        TrackingHelpers.setBusyText(button, "Sending...");
        // The ApiResult with code -1 and an empty object is the fallback result, as with LoadTask
        // kind 7, so SendCallback still gets an answer when the lookup throws.
        AppState.submitTask(new EmailLookupRequest(email, (byte) 10), new SendCallback((byte) 10, button, page, email), new ApiResult(-1, new JSONObject()));
        return kotlin.Unit.INSTANCE;
    }
}

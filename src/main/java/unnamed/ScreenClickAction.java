package unnamed;

import android.view.View;

import org.json.JSONObject;

/** EmailCodePage's "Send a new code" link (kind 2): asks for a new code and restarts the 30 s lock. */
public final class ScreenClickAction implements View.OnClickListener {
    public final byte kind;
    public final EmailCodePage page;

    public ScreenClickAction(EmailCodePage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        EmailCodePage page = this.page;
        AppState.submitTask(new EmailLookupRequest(page.email, (byte) 10), new CodeCallback(page, (byte) 3), new ApiResult(-1, new JSONObject()));
        page.startTime = System.currentTimeMillis();
        page.updateResendTimer();
    }
}

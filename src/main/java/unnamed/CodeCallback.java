/*
 * Routes the email code page's events and server answers back into EmailCodePage by kind, updating
 * its confirm button, its message line or the activity's saved session.
 */
package unnamed;

/**
 * EmailCodePage callbacks: 0 the six boxes are full, so confirm; 2 the answer of the code check
 * (signs in on success); 3 the answer of a resend.
 */
public final class CodeCallback implements Callback {
    public final byte kind;
    public final EmailCodePage page;

    public CodeCallback(EmailCodePage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object invoke(Object value) {
        EmailCodePage page = this.page;
        switch (this.kind) {
            case 0:
                page.onConfirm();
                return kotlin.Unit.INSTANCE;
            case 2: {
                ApiResult result = (ApiResult) value;
                // Clears the busy label first, so the confirm button is usable again whether the
                // check passed or failed.
                TrackingHelpers.setBusyText(page.confirmButton, null);
                if (result.isSuccessful()) {
                    page.activity.saveSession(result.json, page.email);
                } else {
                    page.page.showMessage(result.errorMessage(), true);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every kind other than 0 and 2 lands here; the second showMessage argument is true
            // only when the request failed.
            default: {
                ApiResult result = (ApiResult) value;
                page.page.showMessage(result.isSuccessful() ? "A new code is on its way." : result.errorMessage(), !result.isSuccessful());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

package unnamed;

import org.json.JSONObject;

/**
 * ShareCodeScreen actions: 1 back, 2 the code to share (null while it is off or not loaded), 3 the
 * share message, 4 load the code again, 5 make a new code, 6 invite by email instead.
 */
public final class ShareCodeAction implements Task {
    public final byte kind;
    public final ShareCodeScreen screen;

    public ShareCodeAction(ShareCodeScreen screen, byte kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        ShareCodeScreen screen = this.screen;
        CodeInfo code = screen.codeState;
        switch (this.kind) {
            case 1:
                screen.activity.popIfTop(screen);
                break;
            case 2:
                return code != null && code.enabled && code.value.length() > 0 ? code.value : null;
            case 3:
                return AppUtils.buildShareMessage(screen.activity, code != null ? code.value : "", null);
            case 4:
                screen.fetchCode();
                break;
            case 5: {
                String token = screen.getToken();
                if (token != null) {
                    AppState.submitTask(new EmailLookupRequest(token, (byte) 5), new ShareCodeCallback(screen, (byte) 2), new ApiResult(-1, new JSONObject()));
                }
                break;
            }
            default:
                screen.activity.pushScreen(new ShareRequestPage(1, screen.activity), true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

package unnamed;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * A viewer's switch on the sharing settings page; the value is the switch's new Boolean state.
 * Kind 0: "can turn your ringer up" (SharingSettingsPage.updateViewer). Kind 1: "sees you", which
 * pauses or resumes sharing with that viewer (POST /api/sharing/{id}/pause).
 */
public final class ToggleListener implements Callback {
    public final SharingSettingsPage page;
    public final Permission viewer;
    public final byte kind;

    public ToggleListener(SharingSettingsPage page, Permission viewer, byte kind) {
        this.page = page;
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean checked = ((Boolean) value).booleanValue();
        if (kind == 0) {
            page.updateViewer(viewer, checked);
            return Unit.INSTANCE;
        }
        String token = page.getToken();
        // Without a session nothing is sent.
        if (token != null) {
            boolean paused = !checked;
            AppState.submitTask(new ViewerSettingCall(token, viewer, paused, (byte) 0),
                    new ShareResultHandler((byte) 1, page, viewer, paused), new ApiResult(-1, new JSONObject()));
        }
        return Unit.INSTANCE;
    }
}

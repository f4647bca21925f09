package unnamed;

import android.view.View;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Results for the group invite sheet. Kind 1: the code loaded (GET /api/groups/{id}/code); a
 * failure shows the error row. Kind 0: a new code made (POST /api/groups/{id}/code); a failure
 * shows the error and puts the switch back. Kind 2: the approval switch changed by the user, which
 * makes a new code with that setting. A code answer is {code, expiresAt, requireApproval}.
 */
public final class SheetCallback implements Callback {
    public final InviteSheet sheet;
    public final byte kind;

    public SheetCallback(InviteSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 2) {
            // A change made by setApproveChecked is not the user's and sends nothing.
            if (!sheet.updatingSwitch) {
                sheet.reloadCode(((Boolean) value).booleanValue());
            }
            return Unit.INSTANCE;
        }
        ApiResult result = (ApiResult) value;
        if (result.isSuccessful()) {
            JSONObject json = result.json;
            Long expiresAt = JsonUtils.parseTime(JsonUtils.optStringOrNull(json, "expiresAt"));
            sheet.bindInvite(new GroupCode(json.optString("code"), expiresAt != null ? expiresAt.longValue() : 0L,
                    json.optBoolean("requireApproval", true)));
        } else if (kind == 1) {
            sheet.loadError.setVisibility(View.VISIBLE);
        } else {
            sheet.showMessage(result.errorMessage(), true);
            sheet.setApproveChecked(sheet.approveRequired);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Callback used by the invite code screen, where the constructor's mode picks the job. Mode 0
 * reacts to edited code text, mode 2 handles the reply to redeeming a code, and any other mode
 * stores a Boolean in the owner's submitted flag. Every mode writes into the owner's fields and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import org.json.JSONObject;

public final class CodeInputListener implements Callback {
   public final byte mode;
   public final InviteCodeScreen owner;

   public CodeInputListener(InviteCodeScreen owner, byte mode) {
		this.mode = mode;
		this.owner = owner;
	}

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      switch(this.mode) {
	      case 0:
	         String s = (String) value;
		     final String code = AppUtils.parseShareCode(s);
		     // Only a changed parsed code resets the screen. A null code, meaning the text did not
		     // parse, still clears the results and hides the continue button but starts no check.
		     if (!Objects.equals(code, owner.code)) {
		        owner.code = code;
		        owner.callback = null;
		        final ViewGroup result = owner.layout;
		        result.removeAllViews();
		        final View button = owner.continueButton;
		        button.setVisibility(View.GONE);
		        if (code != null) {
			       // The incremented owner counter is handed to the renderer as this check's
			       // request number.
			       final int request = ++owner.codeLength;
			       owner.layout.addView(owner.activity.getUi().createCaption("Checking the code...", 14.0F));
			       // A token is sent only when the owner is in group mode.
			       final String token = owner.group ? owner.getToken() : null;
			       AppState.submitTask(new NameUpdateTask(code, token, (byte) 0), new ScreenRenderer(request, owner, (byte) 0), new ApiResult(-1, new JSONObject()));
		        }
		     }

	         return unit;
      case 2: {
         // The answer of redeeming the code in group mode.
         ApiResult result = (ApiResult) value;
         // The button's busy text is cleared before either outcome is handled.
         TrackingHelpers.setBusyText(owner.continueButton, null);
         if (!result.isSuccessful()) {
            owner.activity.showSnack(result.errorMessage(), false);
            return unit;
         }
         AppState.loadAllSources(owner.activity);
         boolean joined = "joined".equals(result.json.optString("status"));
         // A missing or JSON-null requestId gives null, and JoinRequestScreen then leaves out its
         // cancel button.
         String requestId = result.json.isNull("requestId") ? null : result.json.optString("requestId", null);
         owner.activity.pushScreen(new JoinRequestScreen(owner.activity, owner.callback, joined, owner.submitted, false, requestId, owner.code), true);
         return unit;
      }
      default:
         owner.submitted = (Boolean) value;
         return unit;
      }
   }
}

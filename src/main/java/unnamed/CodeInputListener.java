package unnamed;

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
      UnitValue unit = UnitValue.INSTANCE;
      switch(this.mode) {
	      case 0:
	         String s = (String) value;
		     final String code = AppUtils.parseShareCode(s);
		     // Work is done only when the parsed code changes, and a null code still clears the
		     // previous result.
		     if (!Objects.equals(code, owner.code)) {
		        owner.code = code;
		        owner.callback = null;
		        final ViewGroup result = owner.layout;
		        result.removeAllViews();
		        final View button = owner.continueButton;
		        button.setVisibility(8);
		        if (code != null) {
			       // Every lookup gets a new number from codeLength, which is passed to
			       // ScreenRenderer along with the owner.
			       final int request = ++owner.codeLength;
			       owner.layout.addView(owner.activity.getUi().caption("Checking the code...", 14.0F));
			       // The auth token is sent only in group mode.
			       final String token = owner.group ? owner.authToken() : null;
			       SourceLoader.run(new NameUpdateTask(code, token, (byte) 0), new ScreenRenderer(request, owner, (byte) 0), new ApiResult(-1, new JSONObject()));
		        }
		     }

	         return unit;
      default:
         owner.submitted = (Boolean) value;
         return unit;
      }
   }
}

/*
 * Handles a sharing switch on the alerts screen by sending its new checked state for key to the
 * server through AppState.submitTask. The switch is disabled before the request goes out, and the
 * ActionCallback built with the screen and the switch gets the result. A fallback ApiResult(-1,
 * empty JSON) is also passed in.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AlertsScreen owner;
    public final ToggleSwitch toggle;
    public final String key;

    public SwitchToggleListener(AlertsScreen owner, ToggleSwitch toggle, String key) {
        this.owner = owner;
        this.toggle = toggle;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.getClass();
        BaseScreen target = owner;
        String targetId = target.getToken();
        // Without a token nothing is sent, and the switch keeps its new state and stays enabled.
        if (targetId == null) {
            return;
        }
        ToggleSwitch sw = toggle;
        sw.setEnabled(false);
        ExecutorService executor = AppState.executor;
        SharingToggleRequest segment = new SharingToggleRequest(targetId, key, isChecked, (byte) 0);
        ActionCallback onComplete = new ActionCallback(target, sw, (byte) 0);
        ApiResult failure = new ApiResult(-1, new JSONObject());
        AppState.submitTask(segment, onComplete, failure);
    }
}

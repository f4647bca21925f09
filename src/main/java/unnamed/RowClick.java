package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** A setting row of the person screen: flips its switch when that is enabled, else runs its action. */
public final class RowClick implements View.OnClickListener {
    public final boolean enabled;
    public final CompoundButton toggle;
    public final ClickAction action;

    public RowClick(boolean enabled, CompoundButton toggle, ClickAction action) {
        this.enabled = enabled;
        this.toggle = toggle;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (enabled) {
            toggle.toggle();
        } else if (action != null) {
            action.call();
        }
    }
}

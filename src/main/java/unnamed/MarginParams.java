/*
 * Margin layout params with an extra kind byte and an integer offset, both starting at zero; the
 * constructors pass their arguments to the platform superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginParams extends ViewGroup.MarginLayoutParams {
    public byte kind = 0;
    public int offset = 0;

    public MarginParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public MarginParams(int width, int height) {
        super(width, height);
    }

    public MarginParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarginParams(MarginParams marginParamsObj) {
        super(marginParamsObj);
        // The superclass copies the source's size and margins; offset is copied here.
        offset = marginParamsObj.offset;
    }
}

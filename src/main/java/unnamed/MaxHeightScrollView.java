/*
 * A ScrollView whose measured height never goes above maxPx, which starts at Integer.MAX_VALUE and
 * so imposes no cap until it is set.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

public final class MaxHeightScrollView extends ScrollView {
    public int maxPx;

    public final int getMaxPx() {
        return this.maxPx;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight;
        // Mode 0 is UNSPECIFIED, where the parent's size carries no limit, so only maxPx applies;
        // in any other mode the smaller of maxPx and the parent's size is used, for example 300
        // against 500 gives 300.
        if (MeasureSpec.getMode(heightMeasureSpec) != 0) {
            maxHeight = Math.min(this.maxPx, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            maxHeight = this.maxPx;
        }

        // -2147483648 is the AT_MOST mode, so the content may measure shorter than the cap but
        // never taller.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, -2147483648));
    }

    public final void setMaxPx(int value) {
        // Layout is requested only when the value actually changes, which avoids needless layout
        // passes.
        if (this.maxPx != value) {
            this.maxPx = value;
            this.requestLayout();
        }
    }

    public MaxHeightScrollView(Context context) {
        super(context);
        this.maxPx = Integer.MAX_VALUE;
    }
}

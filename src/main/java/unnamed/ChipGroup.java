/*
 * Places chips in rows that wrap. onMeasure and onLayout walk the children with the same wrap
 * rule, so rows break in the same places in both as long as layout gets the measured width.
 * Children are measured once, in onMeasure, and onLayout reuses those sizes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out in rows, wrapping to a new row when one is full, gapPx apart. */
public final class ChipGroup extends ViewGroup {
    public final int gapPx;

    public ChipGroup(Context context, int gapPx) {
        super(context);
        this.gapPx = gapPx;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test stops a break before a row's first chip, so a chip wider than the row
            // sits alone instead of leaving an empty row. Example: with maxWidth 100 and gap 8,
            // chips of 60 and 50 wrap, because 68 + 50 = 118 > 100.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + this.gapPx;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + this.gapPx;
            // x already holds a trailing gap, so the gap is taken off to get the row's real right
            // edge.
            widest = Math.max(widest, x - this.gapPx);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Only an exact width is taken as given. AT_MOST and UNSPECIFIED report the widest row
        // instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : widest;
        // The height is the last row's top plus its tallest child. With no children, both are 0.
        setMeasuredDimension(width, y + rowHeight);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + this.gapPx;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + this.gapPx;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}

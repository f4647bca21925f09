/*
 * Margin layout params extended with a weight and a gravity, which default to 0 and -1 when not
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
    public float weight = 0.0f;
    public int gravity = -1;

    public WeightedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Weight comes from index 3 and gravity from index 0 of the StyleIds.LAYOUT attributes;
        // the TypedArray is recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleIds.LAYOUT);
        this.weight = typedArray.getFloat(3, 0.0f);
        this.gravity = typedArray.getInt(0, -1);
        typedArray.recycle();
    }

    public WeightedLayoutParams(int width) {
        // A height of -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        super(width, -2);
        this.weight = 0.0f;
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}

/*
 * Applies a loaded typeface to a text view held only weakly, optionally re-weighting it first, and
 * can defer that work to the main thread through a posted task.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceCallback {
    public final TextHelper holder;
    public final int style;
    public final WeakReference viewRef;
    public final int weight;

    public TypefaceCallback(TextHelper holder, int weight, int style, WeakReference viewRef) {
        this.holder = holder;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    public final void scheduleOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new TypefaceApplyTask(this));
    }

    public final void applyTypeface(Typeface typeface) {
        // From API 28, a weight other than -1 re-creates the typeface at that weight, italic when
        // the 2 bit of style is set; for example style 3 gives italic, style 1 does not.
        if (Build.VERSION.SDK_INT >= 28) {
            int weight = this.weight;
            if (weight != -1) {
                typeface = Typeface.create(typeface, weight, (this.style & 2) != 0);
            }
        }
        TextHelper holder = this.holder;
        // The typeface is stored and applied only while the helper still awaits a font; if the
        // view has been collected, setTypeface is skipped but the stored typeface remains.
        if (holder.awaitingFont) {
            holder.fontTypeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                textView.setTypeface(typeface, holder.textStyle);
            }
        }
    }
}

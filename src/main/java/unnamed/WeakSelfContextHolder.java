/*
 * A ContextView built on the given context that keeps a weak reference to itself in selfRef.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class WeakSelfContextHolder extends ContextView {

    public final WeakReference selfRef;

    public WeakSelfContextHolder(Context context) {
        super(context);
        this.selfRef = new WeakReference(this);
    }
}

/*
 * Base window-insets compat type. It holds one WindowInsetsWrapper and returns that same object
 * from the root, consumed and stable accessors. Its setters and applyToView do nothing. The value
 * accessors return fixed defaults: NONE insets, false flags and a null cutout. equals and hashCode
 * use only these overridable accessors and never the insets field, so any two base instances
 * compare equal whatever wrapper they hold.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {
    // Fully consumed insets, built with the builder that fits the running API level
    public static final WindowInsetsWrapper CONSUMED = (Build.VERSION.SDK_INT >= 30 ? new InsetsBuilder30()
            : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilder29() : new InsetsBuilder())
            .build().insets.getRootInsets().insets.getInsetsConsumed().insets.getInsetsStable();
    public final WindowInsetsWrapper insets;

    public WindowInsetsWrapper getRootInsets() {
        return insets;
    }

    public InsetsCompat(WindowInsetsWrapper insets) {
        this.insets = insets;
    }

    public void setRootInsets(WindowInsetsWrapper insets) { }

    public WindowInsetsWrapper getInsetsConsumed() {
        return insets;
    }

    public WindowInsetsWrapper getInsetsStable() {
        return insets;
    }

    public void applyToView(View view) { }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsCompat)) return false;
        InsetsCompat that = (InsetsCompat)o;
        // Compares roundness, consumed state, stable and mandatory insets and cutout. The
        // null-tolerant Objects.equals covers the null cutout returned here.
        return isRound() == that.isRound()
            && isConsumed() == that.isConsumed()
            && Objects.equals (getStableInsets (), that.getStableInsets ())
            && Objects.equals (getMandatoryInsets (), that.getMandatoryInsets ())
            && Objects.equals (getDisplayCutout (), that.getDisplayCutout ());
    }

    public InsetsValue getMandatoryInsets () {
        return InsetsValue.NONE;
    }

    public InsetsValue getStableInsets () {
        return InsetsValue.NONE;
    }

    /**
     * Ignores all four offsets and returns the shared CONSUMED value.
     */
    public WindowInsetsWrapper consumeInsets (int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    @Override
    public int hashCode () {
        // Hashes the same five values that equals compares, so equal objects get equal hashes.
        return Objects.hash (isRound(), isConsumed(), getStableInsets(), getMandatoryInsets(), getDisplayCutout());
    }

    public boolean isRound () {
        return false;
    }

    public boolean isConsumed () {
        return false;
    }

    public void setInsets (InsetsValue value) {

    }

    public void setInsetsArray (InsetsValue[] o) {

    }
}

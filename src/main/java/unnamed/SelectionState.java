/*
 * Holds two hash sets, selected and pending, beside callbacks given at construction.
 */
package unnamed;

import java.util.HashSet;

public final class SelectionState {

    public final HashSet selected = new HashSet();
    public final HashSet pending = new HashSet();
    public final SelectionCallbacks callbacks;

    public SelectionState(SelectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}

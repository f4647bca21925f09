package unnamed;

import android.os.Bundle;

/**
 * The manager of a host's fragments: the lifecycle state they are moved to and whether their state
 * was saved.
 */
public class FragmentRegistry {
    public final NonConfigState nonConfig = new NonConfigState();
    public int curState;
    public boolean stateSaved;
    public boolean stopped;
    public Bundle savedState;

    /** Moves the fragments to a lifecycle state (1 created ... 7 resumed). */
    public void dispatchStateChange(int state) {
        this.curState = state;
    }

    /** Takes back state saved by saveAllState. */
    public void restoreSaveState(Bundle state) {
        this.savedState = state;
    }

    /** Saves the fragments' state; after this no state change is allowed until restored. */
    public Bundle saveAllState() {
        this.stateSaved = true;
        this.nonConfig.isStateSaved = true;
        Bundle state = new Bundle();
        if (savedState != null) {
            state.putAll(savedState);
        }
        state.putInt("state", curState);
        return state;
    }
}

package unnamed;

import android.os.Bundle;

/**
 * Supplies state to save with its owner.
 */
public interface StateProvider {
    Bundle saveState();
}

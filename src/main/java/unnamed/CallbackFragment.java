package unnamed;

import android.app.Activity;

/**
 * A fragment that lifecycle helpers can be added to.
 */
public interface CallbackFragment {
    void addHelper(LifecycleHelper helper);

    LifecycleHelper getConnectionlessHelper();

    Activity getActivity();
}

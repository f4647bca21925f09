/*
 * Keeps lifecycle helpers keyed by helper.key, in insertion order, and forwards fragment callbacks
 * to each of them. onCreate records state 1 and the saved bundle. addHelper uses both to replay
 * missed callbacks on a helper added late. Saved state is split into one sub-bundle per helper,
 * stored under that helper's key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lifecycle helpers of a fragment by key, and the lifecycle state they have seen
 * (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed).
 */
public final class HelperRegistry {
    public final Map helpers = new LinkedHashMap();
    public int state;
    public Bundle savedState;

    /** Adds a helper; one added late is brought up to the current state. */
    public void addHelper(LifecycleHelper helper) {
        // Keys must be unique, and a second helper with the same key is rejected before anything
        // is stored.
        if (helpers.containsKey(helper.key)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + helper.key + " already added to this fragment.");
        }
        helpers.put(helper.key, helper);
        // Any state from created onward replays onCreate, with the helper's part of the bundle
        // kept by onCreate, or null if there was none.
        if (state > 0) {
            helper.onCreate(savedState != null ? savedState.getBundle(helper.key) : null);
        }
        // For example, at state 3 a new helper gets onCreate, is marked started, and gets
        // onActive. At state 4 or 5 it gets onCreate and onStop but never onActive.
        if (state >= 2 && state <= 3) {
            helper.started = true;
            helper.onActive();
        }
        if (state >= 4) {
            helper.onStop();
        }
    }

    public void onCreate(Bundle bundle) {
        state = 1;
        // Kept so that helpers added after creation can still find their saved sub-bundle.
        savedState = bundle;
        for (LifecycleHelper helper : (Collection<LifecycleHelper>) helpers.values()) {
            helper.onCreate(bundle != null ? bundle.getBundle(helper.key) : null);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // A null target bundle skips saving altogether.
        if (outState == null) {
            return;
        }
        for (LifecycleHelper helper : (Collection<LifecycleHelper>) helpers.values()) {
            // Each helper writes to its own fresh bundle, so keys used by different helpers cannot
            // collide.
            Bundle helperState = new Bundle();
            helper.onSaveInstanceState(helperState);
            outState.putBundle(helper.key, helperState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleHelper helper : (Collection<LifecycleHelper>) helpers.values()) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Builds a Bundle of saved state for one of three owners, chosen by kind. Kind 0 reads an
 * activity's result registry and stores its request codes, registered keys, launched keys and a
 * copy of its pending results under fixed keys. Kind 1 moves the sign-in hub activity's fragments
 * down to the created state, sends ON_STOP to its fragment lifecycle and returns an empty Bundle.
 * Any other kind hands the work to the owner's own saveAllState.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class BundleSaver implements StateProvider {
    /**
     * Picks the branch in saveState and is fixed by the constructor, so one instance always saves
     * the same way.
     */
    public final byte kind;
    public final Object owner;

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0:
                Object source = owner;
                androidx.activity.ComponentActivity activity = (SignInHubActivity) source;
                Bundle state = new Bundle();
                ResultRegistry registry = (ResultRegistry) activity.mActivityResultRegistry;
                registry.getClass();

                HashMap keyToRequestCode = registry.keyToRequestCode;
                // Both lists come from the same map with no change in between, so the request code
                // at each position belongs to the key at the same position.
                ArrayList requestCodes = new ArrayList(keyToRequestCode.values());
                state.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", requestCodes);
                ArrayList keys = new ArrayList(keyToRequestCode.keySet());
                state.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", keys);
                ArrayList launchedKeys = new ArrayList(registry.launchedKeys);
                state.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", launchedKeys);
                // Cloned so that later additions or removals in the registry's pending results do
                // not change the Bundle being saved.
                Bundle pendingResults = (Bundle) registry.pendingResults.clone();
                state.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", pendingResults);
                return state;
            case 1:
                Object hubOwner = owner;
                SignInHubActivity signInHubActivity = (SignInHubActivity) hubOwner;

                // Repeats until no fragment changes state any more
                while (SignInHubActivity.markStateCreated(((FragmentHost) signInHubActivity.mFragments.host).fragmentManager)) {
                }

                // Sent only after the loop ends, so every fragment has reached the created state
                // before the lifecycle registry reports ON_STOP.
                signInHubActivity.mFragmentLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            default:
                // Any kind other than 0 or 1 expects the owner to be a FragmentRegistry; another
                // owner type fails here with ClassCastException.
                return ((FragmentRegistry) owner).saveAllState();
        }
    }

    public BundleSaver(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

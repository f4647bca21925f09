/*
 * A fragment that passes its lifecycle on to a HelperRegistry of named LifecycleHelper objects.
 * The start, resume, stop and destroy callbacks set called, store a stage number in the registry
 * (2 started, 3 resumed, 4 stopped, 5 destroyed) and then walk every registered helper. onCreate,
 * onSaveInstanceState and onActivityResult go through the registry's own methods. onCreate must
 * bring the child fragment manager to state 1 before the registry's onCreate runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.WeakHashMap;

public final class LifecycleFragment extends BaseFragment implements CallbackFragment {
    /**
     * Its keys are held weakly, so an entry disappears once nothing else holds a strong reference
     * to its key.
     */
    public static final WeakHashMap weakCache = new WeakHashMap();

    public final HelperRegistry lifecycle = new HelperRegistry();

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        HelperRegistry lifecycle = this.lifecycle;
        lifecycle.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        this.called = true;
        HelperRegistry lifecycle = this.lifecycle;
        lifecycle.state = 2;

        // started is set before onActive, so each helper is already marked started when its
        // onActive runs.
        for (LifecycleHelper helper : (Collection<LifecycleHelper>) lifecycle.helpers.values()) {
            helper.started = true;
            helper.onActive();
        }
    }

    @Override
    public final void onStop() {
        this.called = true;
        HelperRegistry lifecycle = this.lifecycle;
        lifecycle.state = 4;

        for (LifecycleHelper helper : (Collection<LifecycleHelper>) lifecycle.helpers.values()) {
            helper.onStop();
        }
    }

    @Override
    public final void addHelper(LifecycleHelper helper) {
        this.lifecycle.addHelper(helper);
    }

    @Override
    public final LifecycleHelper getConnectionlessHelper() {
        // Looks up the helper stored under this key. Class.cast gives null when no helper is
        // stored there and throws ClassCastException if the stored object is not a
        // LifecycleHelper.
        return LifecycleHelper.class.cast(this.lifecycle.helpers.get("ConnectionlessLifecycleHelper"));
    }

    @Override
    public final Activity getActivity() {
        // Gives null while the fragment has no host, for example before it is attached.
        return this.host == null ? null : this.host.activity;
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);

        for (LifecycleHelper helper : (Collection<LifecycleHelper>) this.lifecycle.helpers.values()) {
            helper.getClass();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, then the registry receives the same request
        // code, result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        this.lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.called = true;
        Bundle savedState = this.savedFragmentState;
        // When the saved state holds a child manager bundle, the child manager is restored from
        // it, its saved and stopped flags are cleared, and it is moved to state 1.
        if (savedState != null) {
            Bundle childState = savedState.getBundle("childFragmentManager");
            if (childState != null) {
                this.childFragmentManager.restoreSaveState(childState);
                FragmentRegistry childManager = this.childFragmentManager;
                childManager.stateSaved = false;
                childManager.stopped = false;
                childManager.nonConfig.isStateSaved = false;
                childManager.dispatchStateChange(1);
            }
        }

        FragmentRegistry manager = this.childFragmentManager;
        // Covers the case with no saved child state: the manager is dispatched to state 1 only if
        // it is below it, so a manager already restored above does not get a second dispatch.
        if (manager.curState < 1) {
            manager.stateSaved = false;
            manager.stopped = false;
            manager.nonConfig.isStateSaved = false;
            manager.dispatchStateChange(1);
        }

        HelperRegistry lifecycle = this.lifecycle;
        // Runs last, once the child fragment manager has reached state 1.
        lifecycle.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        this.called = true;
        HelperRegistry lifecycle = this.lifecycle;
        lifecycle.state = 5;

        for (LifecycleHelper helper : (Collection<LifecycleHelper>) lifecycle.helpers.values()) {
            helper.getClass();
        }

    }

    @Override
    public final void onResume() {
        this.called = true;
        HelperRegistry lifecycle = this.lifecycle;
        lifecycle.state = 3;

        for (LifecycleHelper helper : (Collection<LifecycleHelper>) lifecycle.helpers.values()) {
            // Unlike onStart, this does not set started again; it only calls onActive on each
            // helper.
            helper.onActive();
        }
    }
}

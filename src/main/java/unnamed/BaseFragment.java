/*
 * Subclasses override the five lifecycle methods and must call up to them, because only the base
 * versions set called. onSaveInstanceState and onActivityResult are empty hooks with nothing to
 * call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A fragment: its host, saved state, child fragment manager and lifecycle callbacks; called records
 * that a subclass went through the base callback.
 */
public abstract class BaseFragment {
    public boolean called;
    public FragmentHost host;
    public Bundle savedFragmentState;
    public final FragmentRegistry childFragmentManager = new FragmentRegistry();

    public void onCreate(Bundle bundle) {
        this.called = true;
    }

    public void onStart() {
        this.called = true;
    }

    public void onResume() {
        this.called = true;
    }

    public void onStop() {
        this.called = true;
    }

    public void onDestroy() {
        this.called = true;
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Activity getActivity() {
        // Returns null while no host is set, so callers must check the result before using it.
        return host == null ? null : host.activity;
    }

    /**
     * Writes only the called flag, as one line of prefix then mCalled=true or mCalled=false.
     */
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.print("mCalled=");
        writer.println(called);
    }
}

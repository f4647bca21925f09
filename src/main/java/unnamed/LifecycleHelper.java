package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * A helper that follows the lifecycle of the fragment it is added to; key names it there.
 */
public abstract class LifecycleHelper {
    public final String key;
    public boolean started;

    public LifecycleHelper(String key) {
        this.key = key;
    }

    public void onCreate(Bundle savedState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The fragment started or resumed. */
    public void onActive() {
    }

    public void onStop() {
        this.started = false;
    }
}

package unnamed;

import android.content.Context;

/** Starts location tracking again when it should be running and is not. */
public interface TrackingRestarter {
    void restartTrackingIfNeeded(Context context);
}

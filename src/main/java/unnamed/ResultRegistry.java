package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity-result requests of an activity: request code by key, the keys launched and the
 * results that arrived before anyone listened.
 */
public class ResultRegistry {
    public final HashMap keyToRequestCode = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final Bundle pendingResults = new Bundle();
}

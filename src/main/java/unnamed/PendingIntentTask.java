package unnamed;

import android.content.Intent;

/** An intent being handled by the messaging service and the completion to set when done (bundled Firebase code). */
public final class PendingIntentTask {
    public Intent intent;
    public final TaskResultSource completion = new TaskResultSource();
}

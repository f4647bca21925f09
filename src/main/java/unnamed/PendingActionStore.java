/*
 * Reads and removes string entries of the shared ActionRow deque, locking the deque inside this
 * store's own lock. peekPending parses the head entry into a PendingAction, returning null for an
 * empty deque or empty entry. removePending drops a matching key and, only if one was removed,
 * runs DispatchRunnable kind 14 on the row's executor.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingActionStore {
    public static WeakReference lastInstance;

    public ActionRow queue;

    public synchronized PendingAction peekPending() {
        ActionRow queue = this.queue;
        String raw;
        synchronized (queue.deque) {
            raw = (String) ((ArrayDeque) queue.deque).peek();
        }
        Pattern pattern = PendingAction.PATTERN;
        // Entries are stored as two parts joined by '!'
        if (!TextUtils.isEmpty(raw)) {
            // The -1 limit keeps empty trailing parts, so "a!" gives two parts; entries without
            // exactly one '!' return null.
            String[] parts = raw.split("[" + '!' + "]", -1);
            PendingAction action = (parts.length == 2) ? new PendingAction(parts[0], parts[1]) : null;
            return action;
        }

        return null;
    }

    public synchronized void removePending(PendingAction token) {
        ActionRow queue = this.queue;
        String key = token.key;
        synchronized (queue.deque) {
            if (((ArrayDeque) queue.deque).remove(key)) ((ScheduledThreadPoolExecutor) queue.executor).execute(new DispatchRunnable(queue, (byte) 14));
        }
    }
}

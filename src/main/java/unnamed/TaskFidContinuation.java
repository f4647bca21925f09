/*
 * Continuation over a task result, with two modes chosen by the constructor. Kind 0 requires a
 * successful result ending with the stored fid and returns the fid, otherwise it throws
 * ExecutionException. Kind 1 pairs the result string with the fid and returns it through
 * RuntimeChecks.taskOf, or passes a failure on through RuntimeChecks.failedTask.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.concurrent.ExecutionException;

public final class TaskFidContinuation implements Continuation2 {
    public final String fid;
    public final byte kind;

    public TaskFidContinuation(RawInput enableCallback, String fid) {
        this.kind = 1;
        this.fid = fid;
    }

    public TaskFidContinuation(String fid) {
        this.kind = 0;
        this.fid = fid;
    }

    @Override
    public final Object then(TaskResult task) throws ExecutionException {
        byte op = this.kind;
        String fid = this.fid;
        // Kind 0 checks the returned FID; otherwise the result is paired with the FID
        switch (op) {
            case 0:
                if (!task.isSuccessful()) {
                    throw new ExecutionException(task.getException());
                }
                String returnedFid = (String) task.getResult();
                // This is a suffix check: a result of "abcXYZ" with fid "XYZ" passes, while an
                // empty or null result always fails.
                if (!TextUtils.isEmpty(returnedFid) && returnedFid.endsWith(fid)) {
                    return fid;
                }
                throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
            default:
                if (!task.isSuccessful()) {
                    return RuntimeChecks.failedTask(RawInput.exceptionOf(task));
                }
                String firstToken = (String) task.getResult();
                Pair<String, String> result = new Pair<>(firstToken, fid);
                return RuntimeChecks.taskOf(result);
        }
    }
}

/*
 * Wraps a Runnable so that its outcome is passed to the Completer held by a CompletionTarget2,
 * with mode choosing how success and failure are handled.
 */
package unnamed;

public final class TaskRunnable2 implements java.lang.Runnable {
    public final byte mode; // 0 reports and rethrows a failure, 1 only reports it, other values also complete on success
    public final java.lang.Runnable task;
    public final CompletionTarget2 future;

    public TaskRunnable2(java.lang.Runnable task, CompletionTarget2 future, byte mode) {
        this.mode = mode;
        this.task = task;
        this.future = future;
    }

    @Override
    public final void run() {
        byte m = this.mode;
        CompletionTarget2 f = this.future;
        java.lang.Runnable t = this.task;
        // Only Exception is caught, so an Error thrown by the task escapes in every mode without
        // reaching the completer.
        switch (m) {
            case 0: {
                try {
                    t.run();
                } catch (java.lang.Exception e) {
                    ((Completer) f.completer).completeExceptionally(e);
                    // Rethrowing after reporting lets whatever runs this Runnable see the failure
                    // too.
                    throw e;
                }
                return;
            }
            case 1: {
                try {
                    t.run();
                } catch (java.lang.Exception e) {
                    ((Completer) f.completer).completeExceptionally(e);
                }
                return;
            }
            default: {
                Completer c = (Completer) f.completer;
                try {
                    t.run();
                    // complete(null) runs only after run() returns, so a failing task is never
                    // also completed normally.
                    c.complete(null);
                } catch (java.lang.Exception e) {
                    c.completeExceptionally(e);
                }
                return;
            }
        }
    }
}

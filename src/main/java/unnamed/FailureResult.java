package unnamed;

import java.io.Serializable;

/** The stored outcome of a computation that failed: it holds the exception (Kotlin's Result.Failure role). */
public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}

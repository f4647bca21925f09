package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation a dispatched task resumes.
 */
public interface Resumable extends Continuation {
}

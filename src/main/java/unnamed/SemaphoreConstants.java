/*
 * Tuning values and marker tokens for a coroutine semaphore. Spin cycles and segment size are read
 * through ActivityCounter.systemProp under the named kotlinx.coroutines.semaphore properties. Four
 * distinct ContinuationTokens are named PERMIT, TAKEN, BROKEN and CANCELLED.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = ActivityCounter.systemProp(
    		100, 
    		12, 
    		"kotlinx.coroutines.semaphore.maxSpinCycles"
	);

    public static final ContinuationToken PERMIT = new ContinuationToken("PERMIT", (byte) 14);
    public static final ContinuationToken TAKEN = new ContinuationToken("TAKEN", (byte) 14);
    public static final ContinuationToken BROKEN = new ContinuationToken("BROKEN", (byte) 14);
   	public static final ContinuationToken CANCELLED = new ContinuationToken("CANCELLED", (byte) 14);
    
    public static final int SEGMENT_SIZE = ActivityCounter.systemProp(
    		16, 
    		12, 
    		"kotlinx.coroutines.semaphore.segmentSize"
	);
}

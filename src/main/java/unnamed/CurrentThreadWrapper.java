/*
 * Hands out a thread fixed at construction; getThread returns that same Thread on every call.
 */
package unnamed;

public final class CurrentThreadWrapper extends ThreadProvider {
    public final Thread thread;

    public CurrentThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override // unnamed.ThreadProvider
    public final Thread getThread() {
        return this.thread;
    }
}

package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * The job of a data store's scope, held in its context under JobKey: a failing child does not
 * end it. parent is the job it belongs to, or null.
 */
public final class SupervisorTask extends AbstractCoroutineContextElement {
    public final Object parent;

    public SupervisorTask(Object parent) {
        super(JobKey.INSTANCE);
        this.parent = parent;
    }
}

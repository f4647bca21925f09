/*
 * Abstract base that adds nothing to Easing, so subclasses inherit all of its behaviour unchanged.
 */
package unnamed;

public abstract class BaseWorker extends Easing {}

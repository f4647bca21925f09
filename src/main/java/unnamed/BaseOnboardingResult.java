/*
 * Abstract extension of Easing that declares no members of its own.
 */
package unnamed;

public abstract class BaseOnboardingResult extends Easing {
}

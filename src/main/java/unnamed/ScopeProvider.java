/*
 * Contract for any type that hands out its TaskScope.
 */
package unnamed;

public interface ScopeProvider {
 TaskScope getScope();
}

/*
 * Single-method supplier that returns a ProvidedItem from get.
 */
package unnamed;

public interface ViewProvider {
   ProvidedItem get();
}

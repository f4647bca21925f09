/*
 * Abstract base that joins the DatabaseOpener and ViewProvider contracts and adds no members.
 */
package unnamed;

public abstract class BaseHandler implements DatabaseOpener, ViewProvider {
}

/*
 * Predicate that ConnectionList.disconnectMatching uses to choose which connections to disconnect.
 */
package diagram.connector;

public interface ConnectionMatcher
{
	boolean matches (Connection2 connection);
}

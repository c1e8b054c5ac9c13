/*
 * Per-connection action that ConnectionHelper.applyToConnections runs on connections to outside
 * connectors.
 */
package diagram.connector;

interface ConnectionVisitor
{
	void accept (Connection2 connection);
}

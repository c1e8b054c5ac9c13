/*
 * Visitor that scales each visited connection's node point by a fixed amount.
 */
package diagram.connector;

final class ConnectionScale implements ConnectionVisitor 
{
	final double delta;
	
	ConnectionScale (double aDelta)
		{ delta = aDelta; }

	public void accept(Connection2 aConnection) 
		{ aConnection.scale(delta); }
}

/*
 * Visitor that rotates each visited connection's connector node by one fixed amount.
 */
package diagram.connector;

final class ConnectionRotation implements ConnectionVisitor 
{
	final double delta;
	
	ConnectionRotation (double delta)
		{ this.delta = delta; }
		
	public void accept (Connection2 aConnection)
		{ aConnection.rotate(delta); }
}

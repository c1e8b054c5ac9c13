/*
 * Visitor that moves each visited connection's connector node by one fixed offset.
 */
package diagram.connector;

final class ConnectionOffset implements ConnectionVisitor 
{
	final double offsetX;
	final double offsetY;
	
	ConnectionOffset (double aXOffset, double aYOffset)
	{
		offsetX = aXOffset;
		offsetY = aYOffset;
	}
	
	public void accept(Connection2 aConnection) 
		{ aConnection.moveBy(offsetX, offsetY); }
}

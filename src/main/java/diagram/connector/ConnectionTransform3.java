/*
 * Visitor that passes fixed x and y offsets, plus the angle held in dz, to Connection2.transform3.
 */
package diagram.connector;

final class ConnectionTransform3 implements ConnectionVisitor 
{
	final double dx;
	final double dy;
	final double dz;
	
	ConnectionTransform3 (double aDx, double aDy, double aDz)
	{
		dx = aDx;
		dy = aDy;
		dz = aDz;
	}
	
	public void accept(Connection2 aConnection) 
		{ aConnection.transform3 (dx, dy, dz); }
}

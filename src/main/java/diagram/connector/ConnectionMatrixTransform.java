/*
 * Visitor that passes a fixed PointValue, converted to a Point2, and fixed offsets to
 * Connection2.transformPoint for each connection.
 */
package diagram.connector;

import app.geometry.PointValue;

final class ConnectionMatrixTransform implements ConnectionVisitor 
{
	final PointValue transform;
	final double x, y;
	
	ConnectionMatrixTransform (PointValue aTransform, double aXOffset, double aYOffset)
	{
		transform = aTransform;
		x = aXOffset;
		y = aYOffset;
	}
	
	public void accept (Connection2 aConnection)
		{ aConnection.transformPoint (new geometry.Point2(transform.x, transform.y), x, y); }
}

/*
 * Hit-test filter for ConnectionHelper.findShapeAt that accepts only non-connector shapes other
 * than the helper's tracked shape.
 */
package diagram.connector;

import app.shape.Shape2;
import app.util.FrameTest;

class ConnectionTargetFilter implements FrameTest
{
	final ConnectionHelper owner;
	
	ConnectionTargetFilter (ConnectionHelper aOwner)
		{ owner = aOwner; }

	public boolean accept(Shape2 aShape) 
	{
		// exclude the shape and all connectors
		return owner.shape != aShape && !aShape.isConnector();
	}
}

/*
 * Visitor that moves each connection's node by the offsets stored at its shape's index in shapes;
 * both arrays run parallel to the list.
 */
package diagram.connector;

import java.util.List;

final class ConnectionPlacement implements ConnectionVisitor 
{
	final List shapes;
	final double[] xs;
	final double[] ys;
	
	ConnectionPlacement (List aShapes, double[] aXOffsets, double[] aYOffsets)
	{
		shapes = aShapes;
		xs = aXOffsets;
		ys = aYOffsets;
	}
	
	public void accept (Connection2 aConnection)
	{
		int index = shapes.indexOf(aConnection.getShape());
		aConnection.moveBy(xs[index], ys[index]);
	}
}

package app.geometry;

import java.awt.geom.Line2D;

/**
 * A straight segment between two points, such as the top or bottom line a text is fitted between.
 */
public class Segment extends Line2D.Double
{
	/** Sets the segment's end points. */
	public static void setLine(Segment segment, double x1, double y1, double x2, double y2)
	{
		segment.setLine(x1, y1, x2, y2);
	}
}

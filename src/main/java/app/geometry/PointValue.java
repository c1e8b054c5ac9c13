package app.geometry;

import geometry.Point2;
import java.awt.geom.Point2D;

/**
 * A point of a shape's geometry with double coordinates, in the form the persisters write as an
 * attribute and read back.
 */
public class PointValue extends Point2D.Double
{
	public PointValue(double x, double y)
	{
		super(x, y);
	}

	public PointValue(Point2D p)
	{
		super(p.getX(), p.getY());
	}

	public static PointValue convert(Point2 p)
	{
		return new PointValue(p.getX(), p.getY());
	}
}

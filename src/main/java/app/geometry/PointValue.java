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

	/**
	 * The point scaled by the factors that m holds (m.x across, m.y down), then moved by the
	 * offsets.
	 */
	public static PointValue transformPoint(Point2D p, Point2 m, double dx, double dy)
	{
		return new PointValue(p.getX() * m.getX() + dx, p.getY() * m.getY() + dy);
	}

	/** Turns the point by the angle (radians) about the origin, then moves it by the offsets. */
	public void transform3(double dx, double dy, double angle)
	{
		rotate(angle);
		setLocation(getX() + dx, getY() + dy);
	}

	/** Turns the point by the angle (radians) about the origin. */
	public void rotate(double angle)
	{
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		setLocation(getX() * cos - getY() * sin, getX() * sin + getY() * cos);
	}

	/** Scales the point's coordinates by the factor. */
	public void scale(double factor)
	{
		setLocation(getX() * factor, getY() * factor);
	}

	public static PointValue fromPoint2D(Point2D p)
	{
		return p == null ? null : new PointValue(p);
	}

	/** The point as a plain Point2D.Double, as the persisters write it. */
	public static Point2D.Double toPoint2D(Point2D p)
	{
		return new Point2D.Double(p.getX(), p.getY());
	}

	public static Point2D.Double toPoint(Point2D p)
	{
		return toPoint2D(p);
	}
}

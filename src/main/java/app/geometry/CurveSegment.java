package app.geometry;

import java.awt.geom.Point2D;

import app.curve.VPCurve;

/**
 * One segment of a diagram shape's curve list: the shape editor's path segment, its points set
 * one by one as the diagram serialiser reads them.
 */
public class CurveSegment extends VPCurve
{
	public void setStartPoint(Point2D p)
	{
		getStartPoint().setLocation(p);
	}

	public void setControlPoint1(Point2D p)
	{
		getControlPoint1().setLocation(p);
	}

	public void setControlPoint2(Point2D p)
	{
		getControlPoint2().setLocation(p);
	}

	public void setEndPoint(Point2D p)
	{
		getEndPoint().setLocation(p);
	}
}

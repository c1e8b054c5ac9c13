package app.geometry;

import java.awt.geom.Point2D;

import app.shape.ShapeBasePoint;

/**
 * The base point of a diagram shape, as the diagram serialiser writes it: the point the shape's
 * own geometry is laid out from.
 */
public class BasePoint extends ShapeBasePoint
{
	public Point2D.Double getPoint()
	{
		return getBasePoint();
	}

	public void setPoint(Point2D point)
	{
		setBasePoint(point);
	}

	public void setPosition(java.awt.Point position)
	{
		setPoint(position);
	}
}

package app.geometry;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A regular polygon of a diagram shape: its centre, the two control points, the start and end
 * points, the number of its sides, which way it runs, and the transform it is drawn through.
 */
public class ItemInfo
{
	private Point2D.Double centerPoint = new Point2D.Double();
	private Point2D.Double controlPoint1 = new Point2D.Double();
	private Point2D.Double controlPoint2 = new Point2D.Double();
	private Point2D.Double startPoint = new Point2D.Double();
	private Point2D.Double endPoint = new Point2D.Double();
	private int numOfSide = 5;
	private boolean clockwise = true;
	private AffineTransform transform;

	public Point2D.Double getCenterPoint()
	{
		return centerPoint;
	}

	public void setCenterPoint(Point2D p)
	{
		centerPoint = QuadGeometry.copy(p);
	}

	public Point2D.Double getControlPoint1()
	{
		return controlPoint1;
	}

	public void setControlPoint1(Point2D p)
	{
		controlPoint1 = QuadGeometry.copy(p);
	}

	public Point2D.Double getControlPoint2()
	{
		return controlPoint2;
	}

	public void setControlPoint2(Point2D p)
	{
		controlPoint2 = QuadGeometry.copy(p);
	}

	public Point2D.Double getStartPoint()
	{
		return startPoint;
	}

	public void setStartPoint(Point2D p)
	{
		startPoint = QuadGeometry.copy(p);
	}

	public Point2D.Double getEndPoint()
	{
		return endPoint;
	}

	public void setEndPoint(Point2D p)
	{
		endPoint = QuadGeometry.copy(p);
	}

	public int getNumOfSide()
	{
		return numOfSide;
	}

	public void setNumOfSide(int numOfSide)
	{
		this.numOfSide = numOfSide;
	}

	public boolean isClockwise()
	{
		return clockwise;
	}

	public void setClockwise(boolean clockwise)
	{
		this.clockwise = clockwise;
	}

	public AffineTransform getTransform()
	{
		return transform;
	}

	public void setTransform(AffineTransform transform)
	{
		this.transform = transform;
	}
}

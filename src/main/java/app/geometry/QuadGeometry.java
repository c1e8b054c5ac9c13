package app.geometry;

import java.awt.geom.Point2D;

/**
 * A four-cornered outline, each corner free, as a rectangle becomes when it is skewed or turned.
 */
public class QuadGeometry
{
	private Point2D.Double leftTop = new Point2D.Double();
	private Point2D.Double leftBottom = new Point2D.Double();
	private Point2D.Double rightBottom = new Point2D.Double();
	private Point2D.Double rightTop = new Point2D.Double();

	public Point2D.Double getLeftTop()
	{
		return leftTop;
	}

	public void setLeftTop(Point2D p)
	{
		leftTop = copy(p);
	}

	public Point2D.Double getLeftBottom()
	{
		return leftBottom;
	}

	public void setLeftBottom(Point2D p)
	{
		leftBottom = copy(p);
	}

	public Point2D.Double getRightBottom()
	{
		return rightBottom;
	}

	public void setRightBottom(Point2D p)
	{
		rightBottom = copy(p);
	}

	public Point2D.Double getRightTop()
	{
		return rightTop;
	}

	public void setRightTop(Point2D p)
	{
		rightTop = copy(p);
	}

	static Point2D.Double copy(Point2D p)
	{
		return new Point2D.Double(p.getX(), p.getY());
	}

	// The corners under the names the importers give them.
	public void setTopLeft(java.awt.Point p)
	{
		setLeftTop(p);
	}

	public void setTopRight(java.awt.Point p)
	{
		setRightTop(p);
	}

	public void setBottomLeft(java.awt.Point p)
	{
		setLeftBottom(p);
	}

	public void setBottomRight(java.awt.Point p)
	{
		setRightBottom(p);
	}
}

/*
 * A DualLabel that keeps an array of curve points in its own field. setPoints is redirected to
 * that field.
 */
package v.form;

import java.awt.geom.Point2D;

public class CurveWidget extends DualLabel
{
	private Point2D[] points2;
	
	public CurveWidget(Names keys)
	{
		super(keys);
	}
	
	public Point2D[] getCurvePoints()
	{
		return points2;
	}
	
	public void setCurvePoints(Point2D[] points2)
	{
		this.points2 = points2;
	}

	/**
	 * Overrides Widget.setPoints, so the inherited points field is left untouched and getPoints
	 * still returns whatever Widget held.
	 */
	public void setPoints(Point2D[] points2)
	{
		setCurvePoints(points2);
	}
}

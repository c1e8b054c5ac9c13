package app.geometry;

/**
 * The arc drawing setting of a drawing: the width of the arc's band and the angle it spans, in
 * radians.
 */
public class ArcElement
{
	private double width = 1;
	private double angle;

	public double getWidth()
	{
		return width;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public double getAngle()
	{
		return angle;
	}

	public void setAngle(double angle)
	{
		this.angle = angle;
	}
}

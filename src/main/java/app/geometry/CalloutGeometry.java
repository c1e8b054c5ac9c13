package app.geometry;

/**
 * A callout: a rounded rectangle with a pointer to the point it points to.
 */
public class CalloutGeometry extends RoundRectGeometry
{
	private double pointToX;
	private double pointToY;

	public double getPointToX()
	{
		return pointToX;
	}

	public void setPointToX(double pointToX)
	{
		this.pointToX = pointToX;
	}

	public double getPointToY()
	{
		return pointToY;
	}

	public void setPointToY(double pointToY)
	{
		this.pointToY = pointToY;
	}
}

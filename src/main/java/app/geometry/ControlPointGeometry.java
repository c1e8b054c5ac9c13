package app.geometry;

/**
 * A curve laid in a rectangle and bent through one control point.
 */
public class ControlPointGeometry extends RectGeometry
{
	private double ctrlX;
	private double ctrlY;

	public double getCtrlX()
	{
		return ctrlX;
	}

	public void setCtrlX(double ctrlX)
	{
		this.ctrlX = ctrlX;
	}

	public double getCtrlY()
	{
		return ctrlY;
	}

	public void setCtrlY(double ctrlY)
	{
		this.ctrlY = ctrlY;
	}
}

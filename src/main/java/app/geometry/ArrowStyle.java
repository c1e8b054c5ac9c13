package app.geometry;

/**
 * The arrows at the two ends of a diagram shape's line, each by its arrow kind number.
 */
public class ArrowStyle
{
	private int startArrow;
	private int endArrow;

	public int getStartArrow()
	{
		return startArrow;
	}

	public void setStartArrow(int startArrow)
	{
		this.startArrow = startArrow;
	}

	public int getEndArrow()
	{
		return endArrow;
	}

	public void setEndArrow(int endArrow)
	{
		this.endArrow = endArrow;
	}
}

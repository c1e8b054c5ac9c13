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

	/** The kind of style element, as a shape's list of styles records it. */
	private int styleCode;

	public int getStyleCode()
	{
		return styleCode;
	}

	public void setStyleCode(int styleCode)
	{
		this.styleCode = styleCode;
	}
}

package app.geometry;

/**
 * A rounded rectangle: the rectangle, the arc width and height of its corners, and for each
 * corner how it is rounded.
 */
public class RoundRectGeometry extends RectGeometry
{
	private double arcWidth;
	private double arcHeight;
	private int leftTopRoundType;
	private int leftBottomRoundType;
	private int rightBottomRoundType;
	private int rightTopRoundType;

	public double getArcWidth()
	{
		return arcWidth;
	}

	public void setArcWidth(double arcWidth)
	{
		this.arcWidth = arcWidth;
	}

	public double getArcHeight()
	{
		return arcHeight;
	}

	public void setArcHeight(double arcHeight)
	{
		this.arcHeight = arcHeight;
	}

	public int getLeftTopRoundType()
	{
		return leftTopRoundType;
	}

	public void setLeftTopRoundType(int type)
	{
		leftTopRoundType = type;
	}

	public int getLeftBottomRoundType()
	{
		return leftBottomRoundType;
	}

	public void setLeftBottomRoundType(int type)
	{
		leftBottomRoundType = type;
	}

	public int getRightBottomRoundType()
	{
		return rightBottomRoundType;
	}

	public void setRightBottomRoundType(int type)
	{
		rightBottomRoundType = type;
	}

	public int getRightTopRoundType()
	{
		return rightTopRoundType;
	}

	public void setRightTopRoundType(int type)
	{
		rightTopRoundType = type;
	}

	// The corner arc under the names the importers give it.
	public void setCornerX(double x)
	{
		setArcWidth(x);
	}

	public void setCornerY(double y)
	{
		setArcHeight(y);
	}
}

package app.geometry;

import app.fill.FillStyle;

/**
 * How a drawn shape is rendered: its fill, its line format and the arrows at its ends.
 */
public class LineAttr
{
	private FillStyle fillFormat;
	private LineStyle lineFormat;
	private ArrowStyle arrow;

	public FillStyle getFillFormat()
	{
		return fillFormat;
	}

	public void setFillFormat(FillStyle fillFormat)
	{
		this.fillFormat = fillFormat;
	}

	public LineStyle getLineFormat()
	{
		return lineFormat;
	}

	public void setLineFormat(LineStyle lineFormat)
	{
		this.lineFormat = lineFormat;
	}

	public ArrowStyle getArrow()
	{
		return arrow;
	}

	public void setArrow(ArrowStyle arrow)
	{
		this.arrow = arrow;
	}

	// The formats under the names the importers add them by.
	public void addStyle(FillStyle style)
	{
		setFillFormat(style);
	}

	public void addLineStyle(LineStyle style)
	{
		setLineFormat(style);
	}

	public void addArrowStyle(ArrowStyle style)
	{
		setArrow(style);
	}
}

package app.geometry;

import java.awt.geom.Point2D;

/**
 * The label of a diagram shape: its text and where it stands.
 */
public class LabelText
{
	private String text = "";
	private Point2D.Double location = new Point2D.Double();

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public Point2D.Double getLocation()
	{
		return location;
	}

	public void setLocation(Point2D location)
	{
		this.location = new Point2D.Double(location.getX(), location.getY());
	}

	/** The kind of style element, as a shape's list of labels records it. */
	private int styleCode;

	public int getStyleCode()
	{
		return styleCode;
	}

	public void setStyleCode(int styleCode)
	{
		this.styleCode = styleCode;
	}

	/** How the text is aligned in the label's box. */
	private int alignment;

	public void setAlignment(int alignment)
	{
		this.alignment = alignment;
	}
}

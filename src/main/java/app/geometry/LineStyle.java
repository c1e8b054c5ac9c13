package app.geometry;

import java.awt.Color;

/**
 * The line format of a diagram shape: its width, style, colour and the stroke it is drawn with.
 */
public class LineStyle
{
	private float width = 1f;
	private int style;
	private Color color = Color.BLACK;
	private CommentsRenderer stroke;

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public int getStyle()
	{
		return style;
	}

	public void setStyle(int style)
	{
		this.style = style;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public CommentsRenderer getStroke()
	{
		return stroke;
	}

	public void setStroke(CommentsRenderer stroke)
	{
		this.stroke = stroke;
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

	/** The dash pattern of the line. */
	public void setPattern(int pattern)
	{
		setStyle(pattern);
	}
}

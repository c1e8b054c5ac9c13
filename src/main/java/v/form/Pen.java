/*
 * Describes how an outline is drawn: a paint spec, a colour, a width, and dashed and filled flags.
 * The width starts at 0 and the flags start false. Nothing here ties the colour to the paint spec.
 */
package v.form;

import java.awt.Color;

import app.shape.PaintSpec;

public class Pen 
{
	private PaintSpec paint;
	private Color color;
	private int width;
	private boolean dashed;
	private boolean filled;
	
	public PaintSpec getPaint()
	{
		return paint;
	}
	public void setPaint(PaintSpec paint)
	{
		this.paint = paint;
	}

	public Color getColor()
	{
		return color;
	}
	public void setColor(Color color)
	{
		this.color = color;
	}
	public int getWidth() 
	{
		return width;
	}
	public void setWidth(int width)
	{
		this.width = width;
	}
	public boolean isDashed() 
	{
		return dashed;
	}
	public void setDashed(boolean dashed)
	{
		this.dashed = dashed;
	}
	public boolean isFilled() 
	{
		return filled;
	}
	public void setFilled(boolean filled) 
	{
		this.filled = filled;
	}
}

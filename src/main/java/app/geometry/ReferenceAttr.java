package app.geometry;

import java.awt.Color;

import app.paint.PaintStyle;

/**
 * The solid colour a diagram shape's fill renders with, as the diagram serialiser reads it back.
 */
public class ReferenceAttr extends PaintStyle
{
	public ReferenceAttr()
	{
		super(Color.WHITE);
	}

	/** The color the reference stands for. */
	public void setValue(Color color)
	{
		setColor(color);
	}
}

package app.geometry;

import java.awt.Stroke;

import app.style.CompositeLineStyle;

/**
 * A double line: the plain stroke with a clear band of the inner width along its middle.
 */
public class InnerWidthStroke extends BasicStroke2
{
	private float innerWidth = 1f;

	public int getStrokeType()
	{
		return INNER_WIDTH;
	}

	public Stroke createStroke(float scale)
	{
		return new CompositeLineStyle(innerWidth, style.createBasicStroke(1f)).createStroke(scale);
	}

	public float getInnerWidth()
	{
		return innerWidth;
	}

	public void setInnerWidth(float innerWidth)
	{
		this.innerWidth = innerWidth;
	}
}

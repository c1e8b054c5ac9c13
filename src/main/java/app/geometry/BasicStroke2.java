package app.geometry;

import java.awt.Stroke;

import app.style.BasicLineStyle;

/**
 * A plain stroke of a diagram shape: width, end cap, line join, miter limit and dashes, drawn as
 * the shape editor's basic line style draws them.
 */
public class BasicStroke2 extends CommentsRenderer
{
	protected final BasicLineStyle style = new BasicLineStyle();

	public int getStrokeType()
	{
		return PLAIN;
	}

	public Stroke createStroke(float scale)
	{
		return style.createStroke(scale);
	}

	public int getCap()
	{
		return style.getCap();
	}

	public void setCap(int cap)
	{
		style.setCap(cap);
	}

	public float getDashPhase()
	{
		return style.getDashPhase();
	}

	public void setDashPhase(float dashPhase)
	{
		style.setDashPhase(dashPhase);
	}

	public int getJoin()
	{
		return style.getJoin();
	}

	public void setJoin(int join)
	{
		style.setJoin(join);
	}

	public float getMiterLimit()
	{
		return style.getMiterLimit();
	}

	public void setMiterLimit(float miterLimit)
	{
		style.setMiterLimit(miterLimit);
	}

	public float getWidth()
	{
		return style.getWidth();
	}

	public void setWidth(float width)
	{
		style.setWidth(width);
	}

	public float[] getDashes()
	{
		return style.getDash();
	}

	public void setDashes(float[] dashes)
	{
		style.setDash(dashes);
	}

	public void setThickness(float thickness)
	{
		setWidth(thickness);
	}
}

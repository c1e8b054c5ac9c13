package app.geometry;

import app.fill.FillStyle;

/**
 * The format of a diagram shape's label: its transparency, type, the offset of the label from the
 * shape (tx, ty) and the fill behind it.
 */
public class Fill
{
	private int transparency;
	private int type;
	private double tx;
	private double ty;
	private FillStyle fillFormat;

	public int getTransparency()
	{
		return transparency;
	}

	public void setTransparency(int transparency)
	{
		this.transparency = transparency;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public double getTx()
	{
		return tx;
	}

	public void setTx(double tx)
	{
		this.tx = tx;
	}

	public double getTy()
	{
		return ty;
	}

	public void setTy(double ty)
	{
		this.ty = ty;
	}

	public FillStyle getFillFormat()
	{
		return fillFormat;
	}

	public void setFillFormat(FillStyle fillFormat)
	{
		this.fillFormat = fillFormat;
	}

	public void setStyle(FillStyle style)
	{
		setFillFormat(style);
	}
}

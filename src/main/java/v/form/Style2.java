package v.form;

import java.awt.BasicStroke;
import java.awt.Color;
import app.diagram7.DashPatterns;

public class Style2
{
	private double lineWidth;
	private Color color;
	private int strokeIndex;
	private int alpha;
	private int shadow;
	private int angle;
	private int cornerRadius;

	public double getLineWidth()
	{
		return lineWidth;
	}

	public void setLineWidth(double width)
	{
		this.lineWidth = width;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public int getAlpha()
	{
		return alpha;
	}

	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	public int getShadow()
	{
		return shadow;
	}

	public void setShadow(int shadow)
	{
		this.shadow = shadow;
	}

	public int getStrokeIndex()
	{
		return strokeIndex;
	}
	
	public void setStrokeIndex(int strokeIndex)
	{
		this.strokeIndex = strokeIndex;
	}

	/**
	 * Maps the stored index into DashPatterns.STROKES, clamping to its first and last entries.
	 */
	public BasicStroke getStroke()
	{
		// Indices above 21 are shifted down by one
		int index = strokeIndex;
		
		if (strokeIndex > 21)
		{
			index = strokeIndex - 1;
		}
		
		if (index < 0)
		{
			index = 0;
		}
		else if (index >= DashPatterns.STROKES.length)
		{
			index = DashPatterns.STROKES.length - 1;
		}

		return DashPatterns.STROKES[index];
	}

	public void setAngle(int angle)
	{
		this.angle = angle;
	}

	public int getAngle()
	{
		return angle;
	}

	public void setCornerRadius(int cornerRadius)
	{
		this.cornerRadius = cornerRadius;
	}

	public int getCornerRadius()
	{
		return cornerRadius;
	}

	/** The line's begin arrow, which the drawing reader keeps as the angle. */
	public int getBeginArrow()
	{
		return angle;
	}

	/** The line's end arrow, which the drawing reader keeps as the corner radius. */
	public int getEndArrow()
	{
		return cornerRadius;
	}
}

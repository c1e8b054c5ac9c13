/*
 * Holds display settings: a foreground colour, an optional font size and scale factor, and a pair
 * of colours for the selected and hover states. Font size and scale are boxed, so null can mean
 * the setting is absent.
 */
package v.form;

import java.awt.Color;

public class Palette
{
	private Color foreground;
	private Integer fontSize;
	private Double scaleFactor;
	
	private Color selectedColor;
	private Color hoverColor;
	
	public Color getForeground()
	{
		return foreground;
	}

	public void setForeground(Color color)
	{
		this.foreground = color;
	}

	public void setFontSize(Integer fontSizeProp) 
	{
		this.fontSize = fontSizeProp;
	} 

	public Integer getFontSize()
	{
		return fontSize;
	}
	
	public void setScaleFactor(Double scaleFactor)
	{
		this.scaleFactor = scaleFactor;
	}
	
	public Double getScaleFactor()
	{
		return scaleFactor;
	}

	/**
	 * The two selection colours can only be replaced together; passing null for one clears it.
	 */
	public void setSelectionColors(Color selected, Color hover)
	{
		this.selectedColor = selected;
		this.hoverColor = hover;
	}

	public Color getSelectedColor()
	{
		return selectedColor;
	}

	public Color getHoverColor()
	{
		return hoverColor;
	}
}

/*
 * Paints a 16 by 16 color swatch: a black outline and, when a color is set, a fill inside it. The
 * Graphics color is restored afterwards even if drawing throws, and a null color, as from the
 * one-argument constructor, leaves an empty outlined box.
 */
package app.colors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ColorIcon implements Icon 
{
	private Color color;

	final FormatMenuBuilder panel;
	
	public ColorIcon(FormatMenuBuilder panel)
	{
		this(panel, null);
	}
	
	public ColorIcon(FormatMenuBuilder panel, Color color) 
	{
		super();
		this.panel = panel;
		initColor(color);
	}

	private void initColor(Color color)
	{
		setColor(color);
	}
	
	private void setColor(Color color) 
	{
		this.color = color;
	}

	private Color getColor() 
	{
		return color;
	}

	@Override
	public int getIconWidth() 
	{
		return 16;
	}

	@Override
	public int getIconHeight() 
	{
		return 16;
	}

	@Override
	public void paintIcon(Component component, Graphics graphics, int x, int y) 
	{
		Color oldColor = graphics.getColor();

		try
		{
			graphics.setColor(Color.BLACK);
	
			// drawRect with width 16 covers pixels x to x+16, and the fill from x+1 with width 15
			// covers x+1 to x+15, so the border stays visible on every side.
			graphics.drawRect(x, y, getIconWidth(), getIconHeight());
			
	 		if (getColor() != null)
	 		{
	 			graphics.setColor(getColor());
	 			graphics.fillRect(x + 1, y + 1, getIconWidth() - 1,
	 					getIconHeight() - 1);
	 		}
		}
		finally
		{
			graphics.setColor(oldColor);
			
		}
	}
}

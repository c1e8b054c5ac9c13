/*
 * Icon wrapper that fills its area light grey and then paints the wrapped icon on top, taking its
 * size from that icon.
 */
package app.but;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Shade another Icon
 */
class ShadedIcon implements Icon
{
	private Icon base;
	
	public ShadedIcon(Icon base)
	{
		this.base=base;
	}
	
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        g.setColor(Color.LIGHT_GRAY);
        // The fill comes first, so any transparent parts of the wrapped icon show grey.
        g.fillRect(x,y,getIconWidth(),getIconHeight());
        base.paintIcon(c, g, x, y);
    }

    public int getIconWidth()
    {
        return base.getIconWidth();
    }

    public int getIconHeight()
    {
    	return base.getIconHeight();
    }
}

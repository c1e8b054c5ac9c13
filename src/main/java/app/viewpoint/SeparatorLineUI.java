/*
 * Paints the Metal separator and then, for any separator that is not vertical, draws a vertical
 * line in the component's background colour over its leftmost pixel column.
 */
package app.viewpoint;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.metal.MetalSeparatorUI;

class SeparatorLineUI extends MetalSeparatorUI
{
	public void paint(Graphics g, JComponent c)
	{
		super.paint(g, c);

		Dimension size = c.getSize();
		if (((JSeparator)c).getOrientation() != JSeparator.VERTICAL)
		{
			g.setColor(c.getBackground());
			g.drawLine(0, -size.height, 0, size.height);
		}
	}
}

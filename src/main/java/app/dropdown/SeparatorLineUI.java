/*
 * Paints the standard Metal separator. For any separator that is not vertical, it then draws a
 * line in the component's background colour down pixel column x = 0.
 */
package app.dropdown;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.metal.MetalSeparatorUI;

class
SeparatorLineUI extends MetalSeparatorUI
{
	public void
	paint( Graphics g, JComponent c )
	{
		super.paint( g, c );

		Dimension s = c.getSize();

		if( ((JSeparator)c).getOrientation() != JSeparator.VERTICAL )
		{
			g.setColor( c.getBackground() );
			g.drawLine( 0, -s.height, 0, s.height );
		}
	}
}

/*
 * Button that draws a filled downward triangle on top of the normal button painting, scaled to the
 * button's current size.
 */
package app.table.editor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

class TriangleButton extends JButton
{
	final ValuePickerPanel picker;
	TriangleButton(ValuePickerPanel parent)
	{
		super();
		this.picker = parent;
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
				RenderingHints.VALUE_ANTIALIAS_ON);
		int w = getWidth();
		int h = getHeight();
		// For a 30 by 18 button, the corners are (10,6), (20,6) and (15,12), leaving a third of
		// each side as margin.
		int xoff = w/3;
		int yoff = h/3;
		int[] xs = new int[] {xoff, w-xoff, w/2};
		int[] ys = new int[] {yoff, yoff, h-yoff};
		g.fillPolygon(xs,ys,3);
	}

}

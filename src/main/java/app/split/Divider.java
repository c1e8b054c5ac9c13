/*
 * Paints a one-pixel horizontal line across the vertical middle of the component, blue while
 * highlighted and black otherwise, and asks for a 10 by 10 size.
 */
package app.split;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class Divider
extends HighlightComponent {

	public Divider() {

		setPreferredSize(new Dimension(10,10));
		}


	@Override
	public void paint(Graphics g) {

		super.paint(g);

		int w = getWidth();
		int h = getHeight();
		int x1 = 0;
		int x2 = w-1;
		int y2 = h/2;
		int y1 = y2;

		g.setColor(isHighlighted() ? Color.blue : Color.black);
		g.drawLine(x1,y1,x2,y2);
		}

	}

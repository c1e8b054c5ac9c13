/*
 * Paints an 18 by 18 icon of nested rounded frames above a small filled square.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class RoundRectIcon implements Icon {
	@Override
	public void paintIcon(Component c, Graphics g, int xo, int yo) {
		int x = xo;
		int y = yo;
		int w = getIconWidth() - 1;
		int h = getIconHeight() - 1;
		int mid = x + w / 2;
		int curve = 5;
		g.drawRoundRect(x, y, w, h, curve, curve);

		int bWidth = 3;
		g.fillRect(mid - bWidth / 2, y + h - bWidth, bWidth, bWidth);
		// With w and h at 17, the inner frame spans x+2 to x+15 and y+2 to y+12, two pixels above
		// the square, which starts at y+14.
		g.drawRoundRect(mid - (w - 4) / 2, y + 2, w - 4, h - bWidth - 4, curve, curve);
	}

	@Override
	public int getIconWidth() {
		return 18;
	}

	@Override
	public int getIconHeight() {
		return 18;
	}
}

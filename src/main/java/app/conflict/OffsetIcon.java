/*
 * Wraps an icon and paints it shifted by a fraction of its own size, while reporting the wrapped
 * icon's width and height unchanged.
 */
package app.conflict;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class OffsetIcon implements Icon {

	private final Icon icon;

	private final float xScale;
	private final float yScale;
	final LegendDialog owner;

	public OffsetIcon(LegendDialog aThis, Icon icon, float xScale, float yScale) {
		this.owner = aThis;
		this.icon = icon;
		this.xScale = xScale;
		this.yScale = yScale;
	}

	public int getIconHeight() {
		return icon.getIconHeight();
	}

	public int getIconWidth() {
		return icon.getIconWidth();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// For a 16 by 16 icon with xScale 0.5 and yScale 0, painting at (10, 4) draws at (18, 4);
		// the int cast truncates any fraction.
		icon.paintIcon(c, g, (int) (x + getIconWidth() * xScale), (int) (y + getIconHeight() * yScale));
	}
}

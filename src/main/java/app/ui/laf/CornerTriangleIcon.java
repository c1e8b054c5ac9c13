/*
 * Paints another icon and then draws on top of it without changing its size, since width and
 * height come straight from the wrapped icon. The caller's paint is swapped for black only while a
 * five-pixel right triangle is filled over the icon's bottom-right corner.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

// Wraps an icon and paints a small triangle into its lower right corner
class CornerTriangleIcon implements Icon {
	private Icon baseIcon;
	final SubmenuButton owner;

	public CornerTriangleIcon(SubmenuButton owner, Icon baseIcon) {
		this.owner = owner;
		this.baseIcon = baseIcon;
	}
	public int getIconHeight() {
		return baseIcon.getIconHeight();
	}

	public int getIconWidth() {
		return baseIcon.getIconWidth();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		baseIcon.paintIcon(c, g, x, y);
		Graphics2D g2d = (Graphics2D) g;

		// The caller's paint is saved and put back in finally, so the black fill does not leak
		// into later drawing on the same Graphics.
		final Paint oldPaint = g2d.getPaint();
		g2d.setPaint(Color.BLACK);
		try {
			final GeneralPath triangle = new GeneralPath();

			final int maxX = x + getIconWidth();
			final int maxY = y + getIconHeight();

			// The corners are (maxX, maxY), then 5 up, then 5 left. For a 16x16 icon at (10, 10)
			// that is (26,26), (26,21) and (21,26).
			triangle.moveTo(maxX, maxY);
			final int triangleSize = 5;
			triangle.lineTo(maxX, maxY - triangleSize);
			triangle.lineTo(maxX - triangleSize, maxY);
			triangle.closePath();

			g2d.fill(triangle);
		}
		finally {
			g2d.setPaint(oldPaint);
		}
	}
}

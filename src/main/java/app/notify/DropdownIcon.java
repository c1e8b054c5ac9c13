package app.notify;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

/**
 * Custom icon to painted for when a cell is being rendered/edited.
 */
public class DropdownIcon implements Icon {
	/**
	 * Built once in the constructor for the fixed 16x16 size.
	 */
	private Area shape;

	public DropdownIcon() {
		// Creates the icon shape as a circle with a triangle cut out of it.
		Ellipse2D.Double circle = new Ellipse2D.Double(0, 0, getIconWidth(), getIconHeight());
		// Triangle from (4,6) to (12,6) to (8,12), cut from the 16 px circle to leave a down
		// arrow.
		int[] tri_x = new int[] {4, getIconWidth() - 4, getIconWidth() / 2};
		int[] tri_y = new int[] {6, 6, getIconHeight() - 4};
		Polygon triangle = new Polygon(tri_x, tri_y, 3);
		shape = new Area(circle);
		shape.subtract(new Area(triangle));
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing uses a copy of the Graphics so the hints and colour do not leak to the caller.
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(Color.GRAY);
			// Filled at the given x and y position.
			g2.translate(x, y);
			g2.fill(shape);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Fixed 16 px; the label scales the icon through UiScale.
	 */
	public int getIconWidth() {
		return 16;
	}

	public int getIconHeight() {
		return 16;
	}

}

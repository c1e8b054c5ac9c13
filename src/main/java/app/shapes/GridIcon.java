/*
 * Paints an 18 by 18 icon of a bordered grid with a solid top band; the path and the band are
 * created on first paint and reused by later paints of the same instance.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class GridIcon implements Icon {
	private GeneralPath gridPath;
	private Rectangle bar;

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		GeneralPath path = buildGrid();

		Graphics2D g2 = (Graphics2D) g;
		g2.translate(x, y);
		if (bar == null)
			bar = new Rectangle(0, 2, 17, 3);
		g2.fill(bar);
		g2.draw(path);
		g2.translate(-x, -y);
	}

	private GeneralPath buildGrid() {
		if (gridPath == null) {
			GeneralPath path = new GeneralPath();

			path.moveTo(0, 2);
			path.lineTo(17, 2);
			path.lineTo(17, 14);
			path.lineTo(0, 14);
			path.closePath();

			path.moveTo(0, 5);
			path.lineTo(17, 5);
			path.moveTo(0, 10);
			path.lineTo(17, 10);

			path.moveTo(5, 5);
			path.lineTo(5, 14);

			gridPath = path;
		}

		return gridPath;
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

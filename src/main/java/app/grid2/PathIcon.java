/*
 * Icon of 18 by 18 pixels that strokes a fixed outline with the current graphics settings. The
 * outline is a rounded rectangle crossed by a horizontal line, a curved line running along its top
 * and right a few pixels out, and a short tick. The path is built on the first paint and reused
 * afterwards.
 */
package app.grid2;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;

public class PathIcon implements Icon {
	private GeneralPath outline;

	/** Draws the cached outline at the given position. */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		GeneralPath path = buildOutline();
		Graphics2D g2d = (Graphics2D)g;
		// The translation is undone after drawing so that the caller's graphics keeps its original
		// origin.
		g2d.translate(x, y);
		g2d.draw(path);
		g2d.translate(-x, -y);
	}

	/** Builds and caches a path icon. */
	private GeneralPath buildOutline() {
		if (outline == null) {
			GeneralPath path = new GeneralPath();

			path.append(
					new RoundRectangle2D.Float(0, 5, 15, 10, 4, 4),
					false);
			path.moveTo(0f, 9f);
			path.lineTo(15f, 9f);
			path.moveTo(3f, 5f);
			path.curveTo(3f, 4f, 4f, 3f, 5f, 3f);
			path.lineTo(15f, 3f);
			path.curveTo(16f, 3f, 17f, 4f, 17f, 5f);
			path.lineTo(17f, 11f);
			path.curveTo(17f, 13f, 15f, 13f, 15f, 13f);
			path.moveTo(16f, 7f);
			path.lineTo(17f, 7f);

			outline = path;
		}

		return outline;
	}

	public int getIconWidth() {
		return 18;
	}

	public int getIconHeight() {
		return 18;
	}
}

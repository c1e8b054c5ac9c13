/*
 * Paints one fixed figure, a filled chord cap on a closed outline with an open lower outline and
 * two short strokes. It paints either as an 18 by 18 icon at a pixel offset or through ShapeBase
 * with a caller's transform, and both shapes are built once per instance and then reused.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class ArcIcon extends ShapeBase implements Icon {
	private GeneralPath pathCache;
	private Arc2D arc;

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		GeneralPath path = ensurePath();

		Graphics2D g2 = (Graphics2D) g;
		g2.translate(x, y);
		ensureArc();
		g2.fill(arc);
		g2.draw(arc);
		g2.draw(path);
		// Undoing the shift matters because callers such as IconPanel paint several icons on one
		// Graphics.
		g2.translate(-x, -y);
	}

	private void ensureArc() {
		if (arc == null) {
			arc = new Arc2D.Float();
			// With a 0 to 180 degree extent and chord closure, only the upper half of the 9 by 6
			// frame remains, closed at y 3, right on the path's segment from (4,3) to (13,3).
			arc.setArc(4, 0, 9, 6, 0, 180, Arc2D.CHORD);
		}
	}

	private GeneralPath ensurePath() {
		if (pathCache == null) {
			GeneralPath path = new GeneralPath();

			path.moveTo(6, 11);
			path.lineTo(6, 8);
			path.quadTo(4, 8, 4, 3);
			path.lineTo(13, 3);
			path.quadTo(13, 8, 11, 8);
			path.lineTo(11, 11);
			path.closePath();
			path.moveTo(6, 10);
			path.quadTo(2, 10, 0, 13);
			path.lineTo(0, 17);
			path.lineTo(17, 17);
			path.lineTo(17, 13);
			path.quadTo(15, 10, 12, 10);
			path.moveTo(3, 17);
			path.lineTo(3, 14);
			path.moveTo(14, 17);
			path.lineTo(14, 14);

			pathCache = path;
		}

		return pathCache;
	}

	@Override
	public int getIconWidth() {
		return 18;
	}

	@Override
	public int getIconHeight() {
		return 18;
	}

	@Override
	protected void drawPath(Graphics2D graphics, AffineTransform transform) {
		ensureArc();
		Shape shape = transform.createTransformedShape(arc);
		graphics.fill(shape);
		graphics.draw(shape);
		graphics.draw(ensurePath().createTransformedShape(transform));
	}
}

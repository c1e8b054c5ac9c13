/*
 * Paints the current diagram centred on a chosen point at one tenth of the set scale, then a fixed
 * 40-pixel cross-hair at the panel's middle. Until setCenter is given a point, or while there is
 * no diagram, only the background is painted; neither setter repaints.
 */
package app.zoom2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

import app.document.Document2;
import app.startpage.AltaLix;

public class PreviewPanel extends JPanel {
	private Point2D center;
	private double scale = 1;
	private final AltaLix document;

	public PreviewPanel(AltaLix document) {
		this.document = document;
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		if (center == null)
			return;

		Document2 diagram = document.getDiagram();
		if (diagram == null) {
			return;
		}
		Graphics2D g2d = (Graphics2D) graphics;
		Dimension size = getSize();
		g2d.setClip(new Rectangle(0, 0, size.width, size.height));
		AffineTransform saved = g2d.getTransform();

		AffineTransform transform = new AffineTransform();
		// Transforms apply last-added first: a diagram point is shifted by minus the center,
		// scaled, then moved to the panel middle, so the center lands there. Example: scale 30
		// gives factor 3, and a point 10 units right of the center is drawn 30 pixels right of the
		// middle.
		transform.translate(size.width / 2, size.height / 2);
		transform.scale((scale / 10.0), (scale / 10.0));
		transform.translate(-center.getX(), -center.getY());
		g2d.transform(transform);
		diagram.paint(g2d);

		// Restoring the transform from before the diagram was painted keeps the cross-hairs at a
		// fixed size regardless of zoom.
		transform = saved;
		g2d.setTransform(transform);

		// draw cross-hairs
		int length = 40;
		double x = size.getWidth() / 2.0;
		double y = size.getHeight() / 2.0;
		g2d.setStroke(new BasicStroke());
		g2d.setColor(Color.BLACK);
		g2d.drawLine((int) (x - length / 2), (int) y, (int) (x + length / 2), (int) y);
		g2d.drawLine((int) x, (int) (y - length / 2), (int) x, (int) (y + length / 2));
	}

	public void setCenter(Point center) {
		this.center = center;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}
}

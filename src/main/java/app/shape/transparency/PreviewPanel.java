/*
 * Shows a preview of the shapes whose transparency is being chosen, working on the list returned
 * by the shape list's clone. applyAlpha sets one alpha on every shape of that list and repaints.
 * paintComponent fills white, fits the combined bounds of the shapes into the panel without
 * enlarging them, centres them and draws each shape. LinkedTransparency calls applyAlpha whenever
 * the panel's value changes.
 */
package app.shape.transparency;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

import app.shapes.ShapeList;
import app.geom.ShapeBounds;
import app.shape.Shape2;
import app.paint.PaintManager;
import app.style.ShapePainter;
import app.util.ListUtils;
import app.util.Logger;

class PreviewPanel extends JPanel {
	private ShapeList shapes;
	final TransparencyDialog dialog;

	public PreviewPanel(TransparencyDialog owner, ShapeList shapeList) {
		super();
		dialog = owner;
		try {
			shapes = (ShapeList) shapeList.clone();
		} catch (CloneNotSupportedException e) {
			Logger.error(e);
		}
	}

	public Dimension getPreferredSize() {
		return TransparencyDialog.scaledSize(300, 300);
	}

	public void applyAlpha(float alpha) {
		final ShapeList shapeList = shapes;
		final int size = shapeList.size();

		// A failure on one shape is logged as a warning, and the loop carries on with the rest.
		for(int i = 0; i < size; i++) {
			Shape2 shape;
			try {
				shape = shapeList.get(i);
				shape.setAlpha(alpha);
			} catch (Exception e) {
				Logger.warn(e);
			}
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		final ShapeList shapeList = shapes;
		Graphics2D gx = ((Graphics2D) g);

		gx.setColor(Color.WHITE);
		gx.fillRect(0, 0, getWidth(), getHeight());
		new ShapePainter().paint(gx, 1.0, new Rectangle(0, 0, getWidth(), getHeight()));
		PaintManager.getInstance().applyRenderingHints(1, gx);
		// The combined bounds of all shapes are inflated by a scaled margin of 10 before fitting.
		final ShapeBounds b = ListUtils.computeBounds(shapeList.items());
		b.inflate(TransparencyDialog.scale(10));
		final double width = getWidth();
		final double height = getHeight();
		final double shapeWidth = b.getWidth();
		final double shapeHeight = b.getHeight();
		// The zoom never exceeds 1. It stays 1 when the bounds fit; otherwise it takes the smaller
		// ratio of the two axes. For example, bounds of 600x200 in a 300x300 panel give a zoom of
		// 300/600 = 0.5.
		double zoom = 1;
		if(shapeWidth > width) {
			zoom = width / shapeWidth;
		}
		if(shapeHeight > height) {
			zoom = Math.min(zoom, height / shapeHeight);
		}
		// left, top corner
		double x = (width - shapeWidth * zoom) / 2;
		double y = (height - shapeHeight * zoom) / 2;
		// A point meets the last-added step first: it is moved so the bounds start at 0,0, then
		// scaled, then shifted to the centring offset.
		AffineTransform at = new AffineTransform();
		// translate
		at.translate(x, y);
		// scale
		at.scale(zoom, zoom);
		at.translate(-b.getX(), -b.getY());
		gx.transform(at);
		final int size = shapeList.size();
		for(int i = 0; i < size; i++) {
			Shape2 shape;
			try {
				shape = shapeList.get(i);
				// g and gx are the same object, so the transform set on gx also applies to these
				// draws.
				shape.draw(g, false);
			} catch (Exception e) {
				Logger.warn(e);
			}
		}
	}
}

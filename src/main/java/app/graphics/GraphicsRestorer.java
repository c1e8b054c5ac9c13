package app.graphics;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Keeps the state of a graphics context when it is made (color, font, clip and, for a
 * Graphics2D, paint, stroke, composite, transform and rendering hints) and puts it back on
 * restore(), so that a painter may change it freely in between.
 */
public class GraphicsRestorer {

	private final Graphics g;
	private final Color color;
	private final Font font;
	private final Shape clip;
	private Paint paint;
	private Stroke stroke;
	private Composite composite;
	private AffineTransform transform;
	private RenderingHints hints;

	public GraphicsRestorer(Graphics g) {
		this.g = g;
		color = g.getColor();
		font = g.getFont();
		clip = g.getClip();
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			paint = g2.getPaint();
			stroke = g2.getStroke();
			composite = g2.getComposite();
			transform = g2.getTransform();
			hints = (RenderingHints) g2.getRenderingHints().clone();
		}
	}

	/** Puts back the state the graphics context had when this was made. */
	public void restore() {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setTransform(transform);
			g2.setRenderingHints(hints);
			g2.setComposite(composite);
			g2.setStroke(stroke);
			g2.setPaint(paint);
		}
		g.setColor(color);
		g.setFont(font);
		g.setClip(clip);
	}

	public void release() {
		restore();
	}
}

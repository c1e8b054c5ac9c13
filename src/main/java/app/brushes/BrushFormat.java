package app.brushes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A brush drawn along a path, one unit (a text, a shape) at a time, each unit turned to the path.
 * Type X places the units: 0 normal (one unit), 1 repeat (one after another to the path's end),
 * 2 average (as many as fit, spread evenly over the path). Type Y puts them against the path:
 * 0 outside (above it), 1 inside (below it), 2 center (on it). Start is where the first unit
 * begins, as a fraction 0..1 of the path's length; scale sizes the units.
 */
public abstract class BrushFormat implements Cloneable {

	private int typeX;
	private int typeY;
	private float start;
	private double scale = 1.0;

	/**
	 * 0 for a text brush, 1 for a shape brush.
	 */
	public abstract int getType();

	/**
	 * Bounds of one unit as paintUnit draws it, unscaled.
	 */
	protected abstract Rectangle2D getUnitBounds(Graphics2D g);

	protected abstract void paintUnit(Graphics2D g);

	public int getTypeX() {
		return typeX;
	}

	public void setTypeX(int typeX) {
		this.typeX = typeX;
	}

	public int getTypeY() {
		return typeY;
	}

	public void setTypeY(int typeY) {
		this.typeY = typeY;
	}

	public float getStart() {
		return start;
	}

	public void setStart(float start) {
		this.start = start;
	}

	public float getStartFrom() {
		return getStart();
	}

	public void setStartFrom(float start) {
		setStart(start);
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * Bounds of one unit, scaled.
	 */
	public Rectangle2D getBounds(Graphics g) {
		Rectangle2D b = getUnitBounds((Graphics2D) g);
		return new Rectangle2D.Double(b.getX() * scale, b.getY() * scale, b.getWidth() * scale, b.getHeight() * scale);
	}

	public void paint(Graphics g, Shape path) {
		Graphics2D g2 = (Graphics2D) g;
		Rectangle2D unit = getUnitBounds(g2);
		double width = unit.getWidth() * scale;
		List<double[]> points = new ArrayList<double[]>();
		double length = flatten(path, points);
		if (width <= 0 || length <= 0) {
			return;
		}
		double first = start * length;
		double step = width;
		int count = 1;
		if (typeX == 1) {
			count = (int) ((length - first) / width);
		} else if (typeX == 2) {
			count = Math.max(1, (int) ((length - first) / width));
			step = (length - first) / count;
		}
		double dy = typeY == 0 ? -unit.getMaxY() : typeY == 1 ? -unit.getY() : -unit.getCenterY();
		for (int i = 0; i < count; i++) {
			double[] at = pointAt(points, first + i * step);
			AffineTransform saved = g2.getTransform();
			g2.translate(at[0], at[1]);
			g2.rotate(at[2]);
			g2.scale(scale, scale);
			g2.translate(-unit.getX(), dy);
			paintUnit(g2);
			g2.setTransform(saved);
		}
	}

	/**
	 * Fills points with {x, y, distance from the path's start} of each corner of the flattened
	 * path, and returns the path's length.
	 */
	private static double flatten(Shape path, List<double[]> points) {
		double[] c = new double[6];
		double length = 0;
		double[] last = null;
		for (PathIterator it = new FlatteningPathIterator(path.getPathIterator(null), 0.5); !it.isDone(); it.next()) {
			int kind = it.currentSegment(c);
			if (kind == PathIterator.SEG_CLOSE && !points.isEmpty()) {
				c[0] = points.get(0)[0];
				c[1] = points.get(0)[1];
			}
			if (last != null && kind != PathIterator.SEG_MOVETO) {
				length += Math.hypot(c[0] - last[0], c[1] - last[1]);
			}
			last = new double[] {c[0], c[1], length};
			points.add(last);
		}
		return length;
	}

	/**
	 * {x, y, angle} of the point the given distance along the path.
	 */
	private static double[] pointAt(List<double[]> points, double distance) {
		for (int i = 1; i < points.size(); i++) {
			double[] a = points.get(i - 1);
			double[] b = points.get(i);
			if (b[2] > a[2] && (distance <= b[2] || i == points.size() - 1)) {
				double t = (distance - a[2]) / (b[2] - a[2]);
				return new double[] {a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]), Math.atan2(b[1] - a[1], b[0] - a[0])};
			}
		}
		double[] p = points.get(0);
		return new double[] {p[0], p[1], 0};
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}

package app.geom;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * The upright box round one or more shapes on the image editor's page, in document units: the
 * selection's bounds, the area to repaint after a change, the reference that shapes are aligned to.
 * It is a rectangle shape whose corners stay square, and it grows to take in other boxes.
 */
public class ShapeBounds extends RectShape {

	public ShapeBounds(double x, double y, double width, double height) {
		super(x, y, width, height);
	}

	public ShapeBounds(Rectangle2D rect) {
		this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/** The box round the other shape's corners. */
	public ShapeBounds(RectShape other) {
		this(other.getX(), other.getY(), other.getWidth(), other.getHeight());
	}

	public static ShapeBounds of(Rectangle2D rect) {
		return new ShapeBounds(rect);
	}

	/** The exact bounds of an outline or path. */
	public static Rectangle2D boundsOf(Shape shape) {
		return shape.getBounds2D();
	}

	public static Rectangle2D toRectangle(Shape shape) {
		return boundsOf(shape);
	}

	/** The smallest whole-pixel rectangle that holds the outline or path. */
	public static Rectangle getBounds(Shape shape) {
		return shape.getBounds();
	}

	/** Grows this box to take in the other's box. */
	public void union(RectShape other) {
		double x1 = Math.min(getX(), other.getX());
		double y1 = Math.min(getY(), other.getY());
		double x2 = Math.max(getX() + getWidth(), other.getX() + other.getWidth());
		double y2 = Math.max(getY() + getHeight(), other.getY() + other.getHeight());
		setBox(x1, y1, x2 - x1, y2 - y1);
	}

	public void includeShape(RectShape other) {
		union(other);
	}

	public void add(RectShape other) {
		union(other);
	}

	public void update(RectShape other) {
		union(other);
	}

	/** Widens the box by the margin on every side. */
	public void expandBy(double margin) {
		setBox(getX() - margin, getY() - margin, getWidth() + 2 * margin, getHeight() + 2 * margin);
	}

	public void inflate(double margin) {
		expandBy(margin);
	}

	/** The smallest whole-pixel rectangle that holds this box. */
	public Rectangle toRectangle() {
		return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()).getBounds();
	}

	private void setBox(double x, double y, double width, double height) {
		getCorner(1).setLocation(x, y);
		getCorner(2).setLocation(x + width, y);
		getCorner(3).setLocation(x, y + height);
		getCorner(4).setLocation(x + width, y + height);
	}

	/** The middle of the box. */
	public geometry.Point2 getCenter() {
		return new geometry.Point2(getX() + getWidth() / 2, getY() + getHeight() / 2);
	}

	/** Whether the box has no area. */
	public boolean isEmpty() {
		return getWidth() <= 0 || getHeight() <= 0;
	}

	/** The box as a shape to draw or fill. */
	public java.awt.geom.Rectangle2D toShape() {
		return new java.awt.geom.Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
	}
}

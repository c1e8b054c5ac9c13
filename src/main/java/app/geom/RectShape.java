package app.geom;

import java.awt.geom.Point2D;

/**
 * The rectangle of a shape on the image editor's page, held by its four corners so that a
 * perspective or skew may move them apart: corner 1 is the left top, 2 the right top, 3 the left
 * bottom and 4 the right bottom. The position and size are those of the box round the corners.
 */
public class RectShape {
	private final Point2D.Double[] corners = new Point2D.Double[4];

	public RectShape(double x, double y, double width, double height) {
		corners[0] = new Point2D.Double(x, y);
		corners[1] = new Point2D.Double(x + width, y);
		corners[2] = new Point2D.Double(x, y + height);
		corners[3] = new Point2D.Double(x + width, y + height);
	}

	/** Corner 1 to 4; the point is the shape's own, so moving it moves the corner. */
	public Point2D.Double getCorner(int index) {
		return corners[index - 1];
	}

	public void setCorner(int index, Point2D p) {
		corners[index - 1].setLocation(p);
	}

	public double getX() {
		return Math.min(Math.min(corners[0].x, corners[1].x), Math.min(corners[2].x, corners[3].x));
	}

	public double getY() {
		return Math.min(Math.min(corners[0].y, corners[1].y), Math.min(corners[2].y, corners[3].y));
	}

	public double getWidth() {
		return Math.max(Math.max(corners[0].x, corners[1].x), Math.max(corners[2].x, corners[3].x)) - getX();
	}

	public double getHeight() {
		return Math.max(Math.max(corners[0].y, corners[1].y), Math.max(corners[2].y, corners[3].y)) - getY();
	}
}

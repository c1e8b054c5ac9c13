package app.dialog5;

import java.awt.Point;
import java.awt.geom.GeneralPath;

/**
 * This GeometryUtil maintains a set of static utility methods for some basic geometry calculation, e.g. calculate the distance between 2 points.
 *
 */
public class GeometryUtil {

	/**
	 * return the distance between to points
	 */
	public static int distance(Point p1, Point p2) {
		// Truncates toward zero, so (0,0) to (1,1) gives 1, not 1.41.
		return (int) Math.sqrt(((p2.getX() - p1.getX()) * (p2.getX() - p1.getX())) + ((p2.getY() - p1.getY()) * (p2.getY() - p1.getY())));
	}

	/**
	 * Stores in res the point on the line from p1 through p2 at the given
	 * distance from p1; p1 itself if both points coincide.
	 * 
	 * @param p1
	 * @param p2
	 * @param distance
	 * @param res 
	 */
	public static void movePointToward(Point p1, Point p2, int distance, Point res) {

		int dist_p1_p2 = distance(p1, p2);

		// Also taken when the points are under one pixel apart, since distance truncates.
		if (dist_p1_p2 == 0) {
			res.setLocation(p1.getX(), p1.getY());
		} else {

			// Integer arithmetic: p1=(0,0), p2=(10,0), distance 5 gives (5,0); results are
			// truncated.
			int newX = p1.x + ((p2.x - p1.x) * distance / dist_p1_p2);
			int newY = p1.y + ((p2.y - p1.y) * distance / dist_p1_p2);

			res.setLocation(newX, newY);
		}

	}

	/**
	 * 
	 * @param d1
	 * @param d2
	 * @return hypotenuse of 2 sides
	 */
	public static double hypot(double d1, double d2) {
		return Math.sqrt(d1 * d1 + d2 * d2);
	}

	/**
	 * This method computes 2 points on either side of the line from p1 towards p2, offset perpendicularly by width * 2.
	 * Falls back to p1 and p2 when the line is too short.
	 * @param p1
	 * @param p2
	 * @param width
	 * @param length
	 * @param q1 res
	 * @param q2 res
	 */
	private static void computeParallelEndpoints(Point p1, Point p2, double width, double length, Point q1, Point q2) {

		Point extended = new Point(p2);

		final int extraLength = 4;
		// Extends toward p2 by four times length before computing the offset ends.
		movePointToward(p1, p2, (int) (length * extraLength), extended);

		int x1 = p1.x, x2 = extended.x;
		int y1 = p1.y, y2 = extended.y;


		double dx = x2 - x1;
		double dy = y2 - y1;
		double dist = hypot(dx, dy);


		// Below this the direction is undefined, so the unshifted endpoints are used.
		if (dist > 0.01) {
			double kx = dx * (length / dist);
			double ky = dy * (length / dist);

			double ex = x2 - kx, ey = y2 - ky;

			// The perpendicular uses (dy,-dx) scaled by 2*width/dist, so the band is four widths
			// across.
			double ox = width * 2.0 / dist * dy;
			double oy = width * 2.0 / dist * dx;


			x1 = (int) (ex - ox);
			y1 = (int) (ey + oy);

			x2 = (int) (ex + ox);
			y2 = (int) (ey - oy);

			q1.setLocation(x1, y1);
			q2.setLocation(x2, y2);

		} else {
			q1.setLocation(p1);
			q2.setLocation(p2);
		}

	}

	/**
	 * To check if the point(mouse) is inside arrow
	 * @param arrow
	 * @param from
	 * @param to
	 * @param temp
	 * @param STROKE_SIZE
	 * @param temp2
	 * @param temp3
	 * @param mouseX
	 * @param mouseY
	 * @return true if inside, othewise false
	 */
	public static boolean isInsideArrow(GeneralPath arrow, Point from, Point to, Point temp, int STROKE_SIZE, Point temp2, Point temp3, int mouseX, int mouseY) {

		// The path is reused and cleared on each call; temp, temp2 and temp3 are overwritten as
		// scratch points.
		arrow.reset();


		int distance = GeometryUtil.distance(from, to);

		GeometryUtil.movePointToward(from, to, distance, temp);
		GeometryUtil.computeParallelEndpoints(from, temp, STROKE_SIZE, STROKE_SIZE, temp2, temp3);
		arrow.moveTo(temp2.getX(), temp2.getY());
		arrow.lineTo(temp3.getX(), temp3.getY());
		GeometryUtil.movePointToward(to, from, distance, temp);
		GeometryUtil.computeParallelEndpoints(to, temp, STROKE_SIZE, STROKE_SIZE, temp2, temp3);
		arrow.lineTo(temp2.getX(), temp2.getY());
		arrow.lineTo(temp3.getX(), temp3.getY());
		arrow.closePath();


		// Hit test on the closed band built from the end offsets at both ends.
		return arrow.contains(mouseX, mouseY);
	}

}

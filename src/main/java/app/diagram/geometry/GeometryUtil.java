/*
 * Finds where two line segments cross, and where a segment crosses the four edges of a rectangle;
 * lineRectangleIntersections calls intersect once for each edge.
 */
package app.diagram.geometry;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for analytical geometry questions.
 */
public class GeometryUtil {

	/**
	 * Compute the intersection of two line segments, or null if they do not
	 * intersect.
	 */
	public static Point2D intersect(Line2D L1, Line2D L2) {
		// Solves for ua along L1 and ub along L2 over the shared denominator u_b. For L1
		// (0,0)-(2,2) and L2 (0,2)-(2,0), ua_t, ub_t and u_b are -4, -4 and -8, so ua = ub = 0.5
		// and the result is (1, 1).
		double ua_t = (L2.getX2() - L2.getX1()) * (L1.getY1() - L2.getY1()) 
			- (L2.getY2() - L2.getY1()) * (L1.getX1() - L2.getX1());
		double ub_t = (L1.getX2() - L1.getX1()) * (L1.getY1() - L2.getY1()) 
			- (L1.getY2() - L1.getY1()) * (L1.getX1() - L2.getX1());
		double u_b  = (L2.getY2() - L2.getY1()) * (L1.getX2() - L1.getX1()) 
			- (L2.getX2() - L2.getX1()) * (L1.getY2() - L1.getY1());

		if (u_b != 0) {
			double ua = ua_t / u_b;
			double ub = ub_t / u_b;

			// Both parameters must lie in [0, 1] with the ends included, so segments that only
			// touch at an endpoint still count as crossing.
			if ((0 <= ua && ua <= 1) && (0 <= ub && ub <= 1)) {
				return new Point2D.Double(L1.getX1() + ua * (L1.getX2() - L1.getX1()), 
						L1.getY1() + ua * (L1.getY2() - L1.getY1()));
			} else {
				return null; // No Intersection
			}
		} else {
			return null; // Coincident or parallel
		}
	}

	/**
	 * Compute the intersection points of a line with the edges of a
	 * rectangle.
	 */
	public static Point2D[] lineRectangleIntersections(Line2D L, Rectangle2D R) {
		List points = new ArrayList(2);
		Point2D ip1;
		Point2D ip2;
		Point2D ip3;
		Point2D ip4;

		// Edges are tested top, right, bottom, left, and the results keep that order. A segment
		// through a corner matches both edges that meet there, so that point appears twice, and
		// the array holds zero to four points.
		ip1 = intersect(L, new Line2D.Double(R.getMinX(), R.getMinY(), R.getMaxX(), R.getMinY()));
		ip2 = intersect(L, new Line2D.Double(R.getMaxX(), R.getMinY(), R.getMaxX(), R.getMaxY()));
		ip3 = intersect(L, new Line2D.Double(R.getMaxX(), R.getMaxY(), R.getMinX(), R.getMaxY()));
		ip4 = intersect(L, new Line2D.Double(R.getMinX(), R.getMaxY(), R.getMinX(), R.getMinY()));

		if (ip1 != null) {
            points.add(ip1);
        }
		if (ip2 != null) {
            points.add(ip2);
        }
		if (ip3 != null) {
            points.add(ip3);
        }
		if (ip4 != null) {
            points.add(ip4);
        }

		return (Point2D[]) points.toArray(new Point2D[points.size()]);
	}

}

package geometry.predicates;

import java.util.Comparator;

/**
 * The geometry kernel over the primitives of a {@link GeometryFactoryApi}: edges are its
 * segments, the sweep order is its xy order, and the predicates follow from its orientation.
 */
public abstract class AbstractGeometryOperations implements GeometryKernel, GeometryFactoryApi {

	public ExactNumber xOf(Object p) {
		return getX(p);
	}

	public ExactNumber yOf(Object p) {
		return getY(p);
	}

	public double distance(Object p0, Object p1) {
		double dx = getX(p0).doubleValue2() - getX(p1).doubleValue2();
		double dy = getY(p0).doubleValue2() - getY(p1).doubleValue2();
		return Math.sqrt(dx * dx + dy * dy);
	}

	public ExactNumber toNumber(Object s) {
		return s instanceof ExactNumber ? (ExactNumber) s : new DoubleNumber(((Number) s).doubleValue());
	}

	public Comparator xComparator() {
		return getXComparator();
	}

	public Comparator yComparator() {
		return getYComparator();
	}

	public Comparator sweepComparator() {
		return getXyComparator();
	}

	public Comparator comparator() {
		return getXyComparator();
	}

	public int compare(Object p, Object q) {
		return getXyComparator().compare(p, q);
	}

	public boolean isLeftOf(Object p, Object q, Object r) {
		return orientation(p, q, r) > 0;
	}

	public boolean isRightOf(Object p, Object q, Object r) {
		return orientation(p, q, r) < 0;
	}

	/** Whether r lies on the segment from p to q, its ends included. */
	public boolean isBetween(Object p, Object q, Object r) {
		return containsPoint(createSegment(p, q), r);
	}

	public Object makeEdge(Object p, Object q) {
		return createSegment(p, q);
	}

	public Object startOf(Object edge) {
		return getStart(edge);
	}

	public Object endOf(Object edge) {
		return getEnd(edge);
	}

	public boolean onSegment(Object edge, Object q) {
		return containsPoint(edge, q);
	}

	public Object joinSegments(Object p, Object q) {
		return union(p, q);
	}

	/** The point where the lines through the two segments meet. */
	public Object intersectionPoint(Object p1, Object p2) {
		return intersect(p1, p2);
	}

	public boolean isDegenerate(Object edge) {
		return compare(getStart(edge), getEnd(edge)) == 0;
	}

	public boolean isParallel(Object p, Object q) {
		double dx1 = getX(getEnd(p)).doubleValue2() - getX(getStart(p)).doubleValue2();
		double dy1 = getY(getEnd(p)).doubleValue2() - getY(getStart(p)).doubleValue2();
		double dx2 = getX(getEnd(q)).doubleValue2() - getX(getStart(q)).doubleValue2();
		double dy2 = getY(getEnd(q)).doubleValue2() - getY(getStart(q)).doubleValue2();
		return dx1 * dy2 - dy1 * dx2 == 0.0;
	}

	/** Whether the segments share a point, touching ends included. */
	public boolean intersects(Object p, Object q) {
		Object a = getStart(p), b = getEnd(p), c = getStart(q), d = getEnd(q);
		if (orientation(a, b, c) * orientation(a, b, d) < 0 && orientation(c, d, a) * orientation(c, d, b) < 0)
			return true;
		return containsPoint(p, c) || containsPoint(p, d) || containsPoint(q, a) || containsPoint(q, b);
	}

	/** The segment split at a point inside it; a segment the point is not inside comes back whole. */
	public Object[] splitSegment(Object p, Object q) {
		Object a = getStart(p), b = getEnd(p);
		if (!containsPoint(p, q) || compare(a, q) == 0 || compare(b, q) == 0)
			return new Object[] { p };
		return new Object[] { createSegment(a, q), createSegment(q, b) };
	}
}

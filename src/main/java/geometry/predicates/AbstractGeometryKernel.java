package geometry.predicates;

import java.util.Comparator;

/**
 * The geometry kernel of the shape factories: exact predicates on {@link HomogeneousPoint}s. An
 * edge is an array of its two end points. Subclasses make the points; the filtered factory
 * answers the orientation from doubles where that is safe.
 */
public abstract class AbstractGeometryKernel implements GeometryKernel {

	/** The unit roundoff of a double, 2^-53, which bounds the filter's error. */
	protected static final double eps = Math.ulp(1.0) / 2;

	/** Whether the floating point filter is tried before the exact predicate. */
	protected boolean filtered = true;

	/** How many orientations the filter decided. */
	protected int filterCount;

	private static GeometryKernel defaultKernel;

	/** The kernel used where none is given: a filtered shape factory. */
	public static synchronized GeometryKernel defaultKernel() {
		if (defaultKernel == null) {
			defaultKernel = new FilteredShapeFactory();
		}
		return defaultKernel;
	}

	public abstract Object makePoint(ExactNumber x, ExactNumber y);

	public Object createPointFromValues(ExactNumber x, ExactNumber y) {
		return makePoint(x, y);
	}

	// ---- coordinates ----

	private static HomogeneousPoint pt(Object p) {
		return (HomogeneousPoint) p;
	}

	/** The Cartesian x; integer number kinds truncate the division by W. */
	public ExactNumber xOf(Object p) {
		return pt(p).getX().divide2(pt(p).getW());
	}

	public ExactNumber yOf(Object p) {
		return pt(p).getY().divide2(pt(p).getW());
	}

	public double distance(Object p0, Object p1) {
		double dx = pt(p0).x() / pt(p0).w() - pt(p1).x() / pt(p1).w();
		double dy = pt(p0).y() / pt(p0).w() - pt(p1).y() / pt(p1).w();
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** A value as a number of this kernel: numbers pass, other values are read as doubles. */
	public ExactNumber toNumber(Object s) {
		return s instanceof ExactNumber ? (ExactNumber) s : new DoubleNumber(((Number) s).doubleValue());
	}

	// ---- order ----

	/** Compares X1/W1 with X2/W2 by cross-multiplying; W is positive. */
	private static int compareX(Object p, Object q) {
		return pt(p).getX().multiply(pt(q).getW()).compareTo2(pt(q).getX().multiply(pt(p).getW()));
	}

	private static int compareY(Object p, Object q) {
		return pt(p).getY().multiply(pt(q).getW()).compareTo2(pt(q).getY().multiply(pt(p).getW()));
	}

	private final Comparator xComparator = new Comparator() {
		public int compare(Object p, Object q) {
			return compareX(p, q);
		}
	};

	private final Comparator yComparator = new Comparator() {
		public int compare(Object p, Object q) {
			return compareY(p, q);
		}
	};

	/** x first, then y. */
	private final Comparator sweepComparator = new Comparator() {
		public int compare(Object p, Object q) {
			int c = compareX(p, q);
			return c != 0 ? c : compareY(p, q);
		}
	};

	public Comparator xComparator() {
		return xComparator;
	}

	public Comparator yComparator() {
		return yComparator;
	}

	public Comparator sweepComparator() {
		return sweepComparator;
	}

	public Comparator comparator() {
		return sweepComparator;
	}

	public int compare(Object p, Object q) {
		return sweepComparator.compare(p, q);
	}

	// ---- orientation ----

	public int orientation(Object p, Object q, Object r) {
		return exactOrient(p, q, r);
	}

	/**
	 * The sign of (x0w1-x1w0)(y0w2-y2w0) - (y0w1-y1w0)(x0w2-x2w0) in exact arithmetic: 1 for a left
	 * turn, -1 for a right turn and 0 for collinear points.
	 */
	protected int exactOrient(Object p0, Object p1, Object p2) {
		HomogeneousPoint a = pt(p0), b = pt(p1), c = pt(p2);
		ExactNumber dx1 = a.getX().multiply(b.getW()).subtract(b.getX().multiply(a.getW()));
		ExactNumber dy2 = a.getY().multiply(c.getW()).subtract(c.getY().multiply(a.getW()));
		ExactNumber dy1 = a.getY().multiply(b.getW()).subtract(b.getY().multiply(a.getW()));
		ExactNumber dx2 = a.getX().multiply(c.getW()).subtract(c.getX().multiply(a.getW()));
		return dx1.multiply(dy2).subtract(dy1.multiply(dx2)).signum();
	}

	public boolean isLeftOf(Object p, Object q, Object r) {
		return orientation(p, q, r) > 0;
	}

	public boolean isRightOf(Object p, Object q, Object r) {
		return orientation(p, q, r) < 0;
	}

	/** Whether r lies on the segment from p to q, its ends included. */
	public boolean isBetween(Object p, Object q, Object r) {
		if (orientation(p, q, r) != 0)
			return false;
		Object lo = compare(p, q) <= 0 ? p : q;
		Object hi = lo == p ? q : p;
		return compare(lo, r) <= 0 && compare(r, hi) <= 0;
	}

	// ---- edges ----

	public Object makeEdge(Object p, Object q) {
		return new Object[] { p, q };
	}

	public Object startOf(Object edge) {
		return ((Object[]) edge)[0];
	}

	public Object endOf(Object edge) {
		return ((Object[]) edge)[1];
	}

	public boolean onSegment(Object edge, Object q) {
		return isBetween(startOf(edge), endOf(edge), q);
	}

	public boolean isDegenerate(Object edge) {
		return compare(startOf(edge), endOf(edge)) == 0;
	}

	/** Whether the two edges run in the same or opposite direction. */
	public boolean isParallel(Object p, Object q) {
		ExactNumber[] d = direction(p), e = direction(q);
		return d[0].multiply(e[1]).subtract(d[1].multiply(e[0])).signum() == 0;
	}

	/** The direction of an edge, scaled by the W of both ends. */
	private ExactNumber[] direction(Object edge) {
		HomogeneousPoint a = pt(startOf(edge)), b = pt(endOf(edge));
		return new ExactNumber[] {
				b.getX().multiply(a.getW()).subtract(a.getX().multiply(b.getW())),
				b.getY().multiply(a.getW()).subtract(a.getY().multiply(b.getW())) };
	}

	/** Whether the edges share a point, touching ends and overlaps included. */
	public boolean intersects(Object p, Object q) {
		Object a = startOf(p), b = endOf(p), c = startOf(q), d = endOf(q);
		int o1 = orientation(a, b, c), o2 = orientation(a, b, d);
		int o3 = orientation(c, d, a), o4 = orientation(c, d, b);
		if (o1 * o2 < 0 && o3 * o4 < 0)
			return true;
		return isBetween(a, b, c) || isBetween(a, b, d) || isBetween(c, d, a) || isBetween(c, d, b);
	}

	/**
	 * The point where the lines through the two edges meet, null for parallel lines: the cross
	 * product of the lines, each the cross product of its two points.
	 */
	public Object intersectionPoint(Object p1, Object p2) {
		ExactNumber[] l1 = line(p1), l2 = line(p2);
		ExactNumber x = l1[1].multiply(l2[2]).subtract(l1[2].multiply(l2[1]));
		ExactNumber y = l1[2].multiply(l2[0]).subtract(l1[0].multiply(l2[2]));
		ExactNumber w = l1[0].multiply(l2[1]).subtract(l1[1].multiply(l2[0]));
		if (w.signum() == 0)
			return null;
		return new HomogeneousPoint(x, y, w, this);
	}

	private ExactNumber[] line(Object edge) {
		HomogeneousPoint a = pt(startOf(edge)), b = pt(endOf(edge));
		return new ExactNumber[] {
				a.getY().multiply(b.getW()).subtract(a.getW().multiply(b.getY())),
				a.getW().multiply(b.getX()).subtract(a.getX().multiply(b.getW())),
				a.getX().multiply(b.getY()).subtract(a.getY().multiply(b.getX())) };
	}

	/** The point where the two edges cross, null when they don't or when they overlap. */
	public Object intersect(Object p, Object q) {
		if (!intersects(p, q))
			return null;
		Object x = intersectionPoint(p, q);
		if (x == null) {
			// Collinear edges cross at one point only when they meet end to end.
			Object shared = null;
			Object[] ends = { startOf(p), endOf(p), startOf(q), endOf(q) };
			for (int i = 0; i < ends.length; i++) {
				if (onSegment(p, ends[i]) && onSegment(q, ends[i])) {
					if (shared != null && compare(shared, ends[i]) != 0)
						return null;
					shared = ends[i];
				}
			}
			return shared;
		}
		return x;
	}

	/** The edge that covers both collinear edges: from the least to the greatest of their ends. */
	public Object joinSegments(Object p, Object q) {
		Object[] ends = { startOf(p), endOf(p), startOf(q), endOf(q) };
		Object lo = ends[0], hi = ends[0];
		for (int i = 1; i < ends.length; i++) {
			if (compare(ends[i], lo) < 0)
				lo = ends[i];
			if (compare(ends[i], hi) > 0)
				hi = ends[i];
		}
		return makeEdge(lo, hi);
	}

	/** The edge split at a point inside it; an edge the point is not inside comes back whole. */
	public Object[] splitSegment(Object p, Object q) {
		Object a = startOf(p), b = endOf(p);
		if (!onSegment(p, q) || compare(a, q) == 0 || compare(b, q) == 0)
			return new Object[] { p };
		return new Object[] { makeEdge(a, q), makeEdge(q, b) };
	}
}

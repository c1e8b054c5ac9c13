/*
 * Declares the point and edge operations RegionLocator relies on, with points and edges passed as
 * untyped objects whose form each implementation chooses. RegionLocator bounds a ring with the
 * comparators and builds its edges with makeEdge. It reads edge ends with startOf and endOf and
 * tests points with onSegment, orientation and intersect.
 */
package geometry.predicates;

import java.util.Comparator;

/**
 * The predicates required by geometric algorithms.
 * They include the ordinate accessors, orientation comparison,
 * sweep order comparison, and Y-ordering.
 */

public interface GeometryKernel 
{
	Object intersectionPoint(Object p1, Object p2);
	
	double distance(Object p0, Object p1);
	
	public ExactNumber xOf(Object p);
	
	public ExactNumber yOf(Object p);
	
	Comparator xComparator();
	
	Comparator sweepComparator();
	
	Comparator yComparator();

	int orientation(Object p, Object q, Object r);
	int compare(Object p, Object q);
	
	boolean isBetween(Object p, Object q, Object r);
	boolean isLeftOf(Object p, Object q, Object r);
	boolean isRightOf(Object p, Object q, Object r);
	
	Object makeEdge(Object p, Object q);
	Object startOf(Object p);
	Object endOf(Object q);
	
	Comparator comparator();
	boolean onSegment(Object p, Object q);
	
	Object joinSegments(Object p, Object q);
	Object intersect(Object p, Object q);
	
	boolean isParallel(Object p, Object q);
	boolean isDegenerate(Object q);
	
	ExactNumber toNumber(Object s);
	
	boolean intersects(Object p, Object q);
	
	Object[] splitSegment(Object p, Object q);
}

package geometry.predicates;

import java.util.Comparator;

/**
 * The primitives of a geometry whose points and segments are its own objects: making and reading
 * points and segments, their order and the orientation of three points. The kernel predicates are
 * built on them.
 */
public interface GeometryFactoryApi {

	Object makePoint(double x, double y);

	ExactNumber getX(Object point);

	ExactNumber getY(Object point);

	Object createSegment(Object source, Object target);

	Object getStart(Object segment);

	Object getEnd(Object segment);

	boolean containsPoint(Object segment, Object point);

	Object intersect(Object segmentS, Object segmentT);

	Object union(Object segmentS, Object segmentT);

	Comparator getXyComparator();

	Comparator getXComparator();

	Comparator getYComparator();

	int orientation(Object source, Object target, Object point);
}

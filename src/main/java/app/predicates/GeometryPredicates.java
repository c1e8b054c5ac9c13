package app.predicates;

import java.util.Comparator;

/**
 * The predicates the hull algorithms ask of a geometry kernel: the xy order of points and the
 * turns of three points.
 */
public interface GeometryPredicates {

    /** Orders points by x, then by y. */
    Comparator getXyComparator();

    /** Whether r lies on the segment from p to q, its ends included. */
    boolean isBetween(Object p, Object q, Object r);

    /** Whether the path p, q, r turns left (counterclockwise) at q. */
    boolean makesConvexTurn(Object p, Object q, Object r);

    /** Whether r lies strictly right of the directed line from p to q, outside a counterclockwise edge. */
    boolean isBeyond(Object p, Object q, Object r);
}

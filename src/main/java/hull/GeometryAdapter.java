package hull;

import app.predicates.GeometryPredicates;

/**
 * Converts the caller's points and boundaries to those of a geometry kernel and back, and hands out
 * that kernel's predicates.
 */
public interface GeometryAdapter {

    GeometryPredicates getPredicates();

    Object encodePoint(Object point);

    Object decodePoint(Object point);

    Object encodeBoundary(Object boundary);

    Object decodeBoundary(Object boundary);
}

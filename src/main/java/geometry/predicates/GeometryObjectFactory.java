package geometry.predicates;

/**
 * A factory of the points and regions of a geometry kernel.
 */
public interface GeometryObjectFactory {

	Object makePoint(double x, double y);

	Object makePoint(ExactNumber x, ExactNumber y);

	Object makePoint(ExactNumber x, ExactNumber y, ExactNumber w);

	Object makeRegion(Object[] points);
}

package geometry.predicates;

/**
 * A factory of the points and regions of a geometry kernel.
 */
public interface CommandProcessor2 {

	Object makePoint(double x, double y);

	Object makePoint(ExactNumber x, ExactNumber y);

	Object makePoint(ExactNumber x, ExactNumber y, ExactNumber w);

	Object makeRegion(Object[] points);
}

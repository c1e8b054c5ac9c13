package geometry.predicates;

/**
 * A specialization of {@link ShapeFactory} which creates
 * shapes using 64 bit {@link long} values.
 */

public class LongShapeFactory extends ShapeFactory{

	 /**
	  * The cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2; NaN becomes 0 and
	  * out-of-range values clamp to the long limits.
	  */
	 public Object makePoint(double x, double y) {
	        return makePoint(new LongNumber((long) (x)), new LongNumber((long) (y)));
	    }

}

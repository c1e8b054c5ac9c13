package geometry.predicates;

/**
 * A ShapeFactory to create shapes using the "filtered" predicates.
 * These predicates provide a higher level of performance by using
 * an approximate predicate to speed up the evaluation.
 *
 */

public class FilteredShapeFactory extends ShapeFactory
{

	// an empty constructor 
	public FilteredShapeFactory()
	{
		
	}
	
	public Object makePoint(double x, double y)
	{
		return makePoint(new DoubleNumber(x), new DoubleNumber(y));
	}
	
	/**
	 * Computes the orientation predicate, falling back to the exact
	 * computation when the floating point filter cannot decide
	 */
	
	 public int orientation(Object p0, Object p1, Object p2) 
	 {
	        // filtered, filterCount and eps come from the parent classes; filterCount counts only
	        // the cases the filter decides.
	        if (filtered) {
	            HomogeneousPoint pt0 = (HomogeneousPoint)p0;
	            HomogeneousPoint pt1 = (HomogeneousPoint)p1;
	            HomogeneousPoint pt2 = (HomogeneousPoint)p2;
	            
	            filterCount++;
	            double x0 = pt0.x();
	            double y0 = pt0.y();
	            double w0 = pt0.w();

	            double x1 = pt1.x();
	            double y1 = pt1.y();
	            double w1 = pt1.w();

	            double x2 = pt2.x();
	            double y2 = pt2.y();
	            double w2 = pt2.w();

	            // Works in homogeneous coordinates: each point is scaled by the other's w, so no
	            // division is needed.
	            double t0 = y0 * w1;
	            double t1 = y1 * w0;

	            double t2 = x0 * w2;
	            double t3 = x2 * w0;

	            double t4 = x0 * w1;
	            double t5 = x1 * w0;

	            double t6 = y0 * w2;
	            double t7 = y2 * w0;

	            // The determinant is (x0w1-x1w0)(y0w2-y2w0) - (y0w1-y1w0)(x0w2-x2w0).
	            double det = ((t4 - t5) * (t6 - t7)) - ((t0 - t1) * (t2 - t3));

	            // The error bound is 40 times the sum of the term magnitudes times eps. A det
	            // outside ±err has a certain sign.
	            double err =
	                    40.0 * ((Math.abs(t0) + Math.abs(t1)) *
	                    (Math.abs(t2) + Math.abs(t3)) +
	                    (Math.abs(t4) + Math.abs(t5)) *
	                    (Math.abs(t6) + Math.abs(t7))) * eps;

	            if (det > err) {
	                return 1;
	            } else if (det < -(err)) {
	                return -1;
	            } else if (err == 0d) 
	            {
	                return 0;
	            } 
	                      // When the filter cannot decide, the count is undone and the exact
	                      // predicate is used.
	                      filterCount--;
	        }

	        return exactOrient(p0, p1, p2);
	    }

}

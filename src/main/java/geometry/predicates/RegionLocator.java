package geometry.predicates;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * An algorithm to determine how a point lies with respect to a region or polygon.
 * Checks whether a point lies
 * 
 *     INTERIOR
 *     BOUNDARY
 *     EXTERIOR
 * 
 * the region.
 */
public class RegionLocator
{
	/**
	 *  Result codes of locate: inside, on an edge of, or outside the region
	 */
	public static final int INSIDE   = 1;
	public static final int ON_EDGE  = 0;
	public static final int OUTSIDE = 2;
	
	/**
	 *  Result codes representing whether a point is strictly inside or on the boundary of a
	 *  polygon
	 */
    public static final int STRICT_INSIDE = 1;
    public static final int BOUNDARY = 0;
	
    /**
     * Points, edges and extremes are held as Object and interpreted only through this kernel, so
     * every point passed in must be of the kind the kernel expects.
     */
    protected GeometryKernel kernel;
	private Object[] vertices;
	private Object[] edges;
	private Object minX, maxX;
	private Object minY, maxY;
	
	// orientation computed for the input if it was declared oriented, otherwise 0
  	int orientation;
	
	/**
	 * The ring v must hold at least one point; v[0] seeds all four extremes, so an empty array
	 * throws. The last point joins back to the first, so the ring should not repeat its first
	 * point at the end.
	 */
	public RegionLocator(Object[] v, boolean isOriented, GeometryKernel kernel)
	{
		this.kernel = kernel;
		// Computed before the loop, because the loop needs to know whether to store the ring
		// reversed.
		int inputO = computeOrientation(v);
		boolean reversed = false;
		
		if (isOriented) {
			orientation = inputO;
		} 
		else {
			orientation = 0;
			// An undeclared ring with orientation 1 is stored reversed, so every unoriented ring
			// ends up with the same turn direction.
			if (inputO == 1)
				reversed = true;
		}
		
		int nv = v.length;
		vertices = new Object[nv];
		edges = new Object[nv];
		
		Comparator sweepComp = kernel.sweepComparator();
		Comparator yComp = kernel.yComparator();
		minX = v[0];
		maxX = v[0];
		minY = v[0];
		maxY = v[0];
		
	       for (int i = 0; i < nv; i++) {
	            Object a = v[i];
	            Object b;
	            
	            // When reversed, vertex i is stored at nv-i-1 and its edge goes back to v[i-1].
	            // For nv=4, i=0 goes to slot 3 with edge v[0]->v[3], so the stored edges still
	            // chain head to tail.
	            if (reversed) {
	                vertices[nv - i - 1] = a;
	                b = v[((i - 1 + nv) % nv)];
	                edges[nv - i - 1] = kernel.makeEdge(a, b);
	                }
	            else {
	                vertices[i] = a;
	                b = v[((i + 1) % nv)];
	                edges[i] = kernel.makeEdge(a, b);
	                }
	            
	            // minX and maxX follow the sweep order while minY and maxY follow the y order;
	            // locate relies on these four extremes for its bounding test.
	            if (sweepComp.compare(a, minX) < 0) minX = a;
	            
	            if (sweepComp.compare(a, maxX) > 0) maxX = a;
	            
	            if (yComp.compare(a, minY) < 0) minY = a;
	            
	            if (yComp.compare(a, maxY) > 0) maxY = a;
	            }
	}

	/* Returns 0 on the boundary, otherwise 1 or -1 depending on the side
	 * and the recorded orientation
	 */
	public int regionOf(Object p)
	{
		// regionOf maps locate's codes to signs: with orientation 0, inside gives 1 and outside
		// gives -1; with any other orientation the signs swap. The boundary always gives 0.
		int regionTest = locate(p);
		
		switch (regionTest) {
	        case OUTSIDE:
	            return (orientation == 0 ? -1 : 1);
	        case INSIDE:
	            return (orientation == 0 ? 1 : -1);
	        case ON_EDGE:
	            return 0;
	        default:
	            throw new RuntimeException("Illegal return value of regionOf: " + regionTest);
		}
	}
	
	
	/* Returns whether a point is INSIDE, ON_EDGE or OUTSIDE of the region
	 */
	
	public int locate(Object p)
	{
		Comparator sweepComp = kernel.xComparator();
	       // The point must lie within the x extremes and, by the y comparator, the y extremes.
	       int compX = sweepComp.compare(p, minX);
	        int compY = sweepComp.compare(p, maxX);
	        int compP = kernel.yComparator().compare(p, minY);
	        int compQ = kernel.yComparator().compare(p, maxY);
	     
	    boolean test = compX >= 0 && compY <= 0 && compP >=0 && compQ <= 0;
	     
	        if (test) {}
	        else
	        {	
	        return OUTSIDE;
	        }
	        
	        // Checks if p lies on boundary of region
	        for (int i = 0; i < edges.length; i++)
	        		{
	        			//Test if point lies on the boundary
	        			if(kernel.onSegment(edges[i], p))
	        				{
	        					return ON_EDGE;
	        				}
	        		}
              
	        Comparator sweepComparator = kernel.sweepComparator();
	        int cross = 0;
	        int numSegs = edges.length;

	        for (int i = 0; i < numSegs; i++) {
	        Object seg = edges[i];
	        Object p0 = kernel.startOf(seg);
	        Object p1 = kernel.endOf(seg);
	        int c = sweepComparator.compare(p0, p1);
	        
	        // An edge whose ends are equal in sweep order is skipped; it cannot be crossed by the
	        // count below.
	        if (c == 0) {
	        }
	        else {
	        	// Each edge is ordered so p0 precedes p1 in sweep order, making the crossing test
	        	// independent of the edge's stored direction.
	        	if (c > 0) {
	                Object temp = p0;
	                p0 = p1;
	                p1 = temp;
	            }
	        	
	            // The half-open range p0 <= p < p1 counts a shared vertex for only one of its two
	            // edges, so passing through a vertex is not counted twice.
	            if (sweepComparator.compare(p0, p) <= 0 &&
	                    sweepComparator.compare(p, p1) < 0 &&
	                    kernel.orientation(p0, p1, p) < 0)
	                    cross++;
	            
	        	}
             
	        }
	        // An odd number of crossings means inside. For example, 1 crossing gives INSIDE and 2
	        // crossings give OUTSIDE.
	        if (cross % 2 == 0) return OUTSIDE;
	        return INSIDE;
	}
	

	/**
	 * @param p the object to be tested for intersections with the region's edges
	 * @return the non-null intersections of p with each edge
	 */

	public Object[] intersections(Object p)
	{
		ArrayList results = new ArrayList();
        int numSegs = edges.length;
        for (int i = 0; i < numSegs; i++) {
            Object seg = edges[i];
            // Each edge is tested once, in stored order, and edges whose intersection is null are
            // dropped, so the result may be shorter than the number of edges or empty.
            Object crossPt = kernel.intersect(p, seg);
            if (crossPt != null) results.add(crossPt);
            }
        return results.toArray();
	}
	
	/**
	 * @return the orientation computed for the input if it was declared
	 * oriented, otherwise 0
	 */
	
	public int getOrientation()
	{
		return orientation;
	}
	
	/**
	 * Computes the orientation of the ring at its lowest vertex:
	 * 0 for a non-negative turn, 1 otherwise
	 */
	
	protected int computeOrientation(Object[] ptArray) {
        Object p = null;
        int np = ptArray.length;

        Object rll = ptArray[0];
            int rllIndex = 0;
            Comparator comp = kernel.xComparator();
           
            // This finds the first point that is least under the x comparator; later points that
            // compare equal do not replace it.
            for (int i = 1; i < np; i++) {
                p = ptArray[i];
                if (comp.compare(p, rll) < 0) {
                    rll = p;
                    rllIndex = i;
                    }
                }
            Object pPrev, pNext;
            pPrev = ptArray[rllIndex > 0 ? rllIndex - 1 : ptArray.length - 1];
            int i = 0;
            int orien = 0;
            // Turns are tested from the lowest point to successive points until the turn is
            // non-zero or the walk reaches the point before it. Collinear neighbours are skipped
            // this way.
            do {
                pNext = ptArray[rllIndex++ % np];
                orien = kernel.orientation(pPrev, rll, pNext);
                } while (orien == 0 && pNext != pPrev);
            // A zero or positive turn maps to 0 and a negative turn maps to 1, the value the
            // constructor compares with 1.
            int t = orien >= 0 ? 0 : 1;
         
            return t;
    }
	

}

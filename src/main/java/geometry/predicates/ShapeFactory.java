package geometry.predicates;

/**
 * This factory also acts as the geometry kernel for the regions it creates.
 */
public class ShapeFactory extends AbstractGeometryKernel implements GeometryObjectFactory{

	public ShapeFactory()
	{
		
	}
	
	public Object makePoint(double x, double y)
	{
		// Always returns null here; subclasses override it to build points from doubles.
		return null;
	}
	
	public Object makePoint(ExactNumber x, ExactNumber y)
	{
		return new HomogeneousPoint(x, y, this);
	}
	
	public Object makePoint(ExactNumber x, ExactNumber y, ExactNumber w)
	{
		return new HomogeneousPoint(x,y,w, this);
	}

	   /**
	     * Creates a region locator for the given ring of points.
	     * @param p the points of the ring
	     * @return a DefaultRegionLocator using this factory as its kernel
	     */
	    public Object makeRegion(Object[] p) {
	    	
	        Object region;
	        // Passes false, so the ring is stored in the common orientation and getOrientation
	        // returns 0.
	        region = new DefaultRegionLocator(p,false,this);
	        return region;
	    }
}

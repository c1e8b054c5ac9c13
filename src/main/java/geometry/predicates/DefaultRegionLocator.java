package geometry.predicates;

/**
 * A class for determining whether a point lies 
 * within a region or polygon.
 */

public class DefaultRegionLocator extends RegionLocator{

	/**
	 * @param v the ring of points describing the region
     * @param orientation if true, the orientation computed for the points is kept;
     * if false, the points are brought to a common orientation
	 */
		
	public DefaultRegionLocator(Object[] v, boolean orientation)
	{
		// Uses the default kernel from AbstractGeometryKernel, so the points must be of the kind that kernel
		// expects.
		super(v, orientation, AbstractGeometryKernel.defaultKernel());
	}
	
	 /** Brings the argument points to a common orientation if necessary.
	 * @param v the ring of points describing the region
	 */

	public DefaultRegionLocator(Object[] v) 
	{
		// Same as passing false: the ring is brought to the common orientation.
		super(v, false, AbstractGeometryKernel.defaultKernel());
	}
	
	/**
	 * @param k the specified geometry kernel that defines
	 * how points are represented
	 */
	
	public DefaultRegionLocator(Object[] v, boolean orientation, GeometryKernel k)
	{
		super(v, orientation, k);
	}
	
	

}

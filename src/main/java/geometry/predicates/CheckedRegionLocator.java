package geometry.predicates;

/*
 * A class that determines a point's location with respect to a region.
 * */
public class CheckedRegionLocator extends RegionLocator{

	/**
	 * @param v the ring of points describing the region
     * @param orientation if true, the orientation computed for the points is kept;
     * if false, the points are brought to a common orientation
	 */
		
	public CheckedRegionLocator(Object[] v, boolean orientation)
	{
		super(v, orientation, AbstractGeometryKernel.defaultKernel());
	}
	
	 /** Brings the argument points to a common orientation if necessary.
	 * @param v the ring of points describing the region
	 */

	public CheckedRegionLocator(Object[] v) 
	{
		super(v, false, AbstractGeometryKernel.defaultKernel());
	}
	
	/**
	 * @param k the specified geometry kernel that defines
	 * how points are represented
	 */
	
	public CheckedRegionLocator(Object[] v, boolean orientation, GeometryKernel k)
	{
		super(v, orientation, k);
	}
}

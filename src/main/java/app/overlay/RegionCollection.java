/*
 * Contract for an ordered set of regions with index-based insert, move and lookup; RegionList
 * implements it, and Canvas2 forwards each call to one.
 */
package app.overlay;

public interface RegionCollection 
{
	public boolean insertRegion (int index, Region region);
	public boolean addRegion (Region region);
	public boolean removeRegion (Region region);
	public boolean moveRegion (Region region, int newIndex);
	public Region[] getRegions();
	public void clearRegions();
	public boolean hasRegions();
	public int regionCount();
	public boolean containsRegion (Region region);
	public int indexOfRegion (Region region);
	public Region getRegion(int index);
}

/*
 * ArrayList-backed ordered regions that reject null and duplicates. Region does not override
 * equals, so duplicates are the same object. Bad input gives false or null rather than an
 * exception.
 */
package app.overlay;

import java.util.ArrayList;

public class RegionList implements RegionCollection
{
	private ArrayList regions = new ArrayList();
	
	
	public boolean addRegion(Region region)
	{
		if (region == null)
		{	return false;
		}
		if (this.regions.contains(region))
		{	return false;
		}
		// New regions go to the front: adding c to [a, b] gives [c, a, b].
		this.regions.add(0,region);
		return true;
	}
	
	
	public boolean insertRegion(int index, Region region)
	{
		if (region == null)
		{	return false;
		}
		// An index equal to the size appends, a larger one is rejected, and a negative one is
		// clamped to 0 after the duplicate check.
		if (index > this.regions.size())
		{	return false;
		}
		if (this.regions.contains(region))
		{	return false;
		}
		if (index < 0)
		{	index = 0;
		}
		
		this.regions.add(index, region);
		return true;
	}
	
	
	
	public boolean removeRegion(Region region)
	{
		if (region == null)
		{	return false;
		}
		if (this.regions.size() <= 0)
		{	return false;
		}
		if (!this.regions.contains(region))
		{	return false;
		}
		this.regions.remove(region);
		return true;
	}
	
	
	
	public boolean moveRegion(Region region, int newIndex)
    {	if (region == null)
        {	return false;
        }
        if (this.regions.size() <= 0)
        {	return false;
        }
        if (newIndex > this.regions.size())
        {   return false;
        }
        if (!this.regions.contains(region))
        {	return false;
        }
        if (newIndex < 0)
        {   newIndex = 0;
        }
        // After removal the list is one shorter, so the min keeps the index in range. For example,
        // moving a in [a, b, c] to 3: removing gives [b, c], min(3, 2) is 2, giving [b, c, a].
        this.regions.remove(region);
        this.regions.add(Math.min(newIndex, this.regions.size()), region); 
        return true;
    }
	
	
	
	public Region [] getRegions()
	{
		// A new array each call; changing it does not change the list.
		Region [] items = new Region[this.regions.size()];
		this.regions.toArray(items);
		return items;
	}
	
	
	
	
	public void clearRegions()
	{
		this.regions.clear();
		return;
	}
	
	
	
	public boolean hasRegions()
	{
		return (!this.regions.isEmpty());
	}
	
	
	
	
	public boolean containsRegion(Region region)
	{
		if (region == null)
		{	return false;
		}
		if (this.regions.size() <= 0)
		{	return false;
		}
		return this.regions.contains(region);
	}
	
	
	
	public int indexOfRegion (Region region)
	{	return this.regions.indexOf(region);
	}
	
	
	
	public int regionCount()
	{
		return this.regions.size();
	}
	
	
	
	public Region getRegion(int index)
	{
		// Out-of-range indexes give null instead of throwing.
		if (index < 0)
		{	return null;
		}
		if (index >= this.regions.size())
		{	return null;
		}
		return (Region)this.regions.get(index);
	}
	
	
}

/*
 * Stand-in for cb.petal.View of the Rose "petal" file parser library: the base of the diagram views, which carry a tag and a location.
 */
package cb.petal;

public class View extends PetalObject
{
	public View(String kind)
	{
		super(kind);
	}

	public Location getLocation()
	{
		PetalNode node = getProperty("location");
		return node instanceof Location ? (Location) node : null;
	}

	public Tag getClient()
	{
		return (Tag) getProperty("client");
	}

	public Tag getSupplier()
	{
		return (Tag) getProperty("supplier");
	}

	public ItemLabel getLabel()
	{
		return (ItemLabel) getProperty("label");
	}

	public Tag getParentView()
	{
		return (Tag) getProperty("Parent_View");
	}

	public int getWidth()
	{
		return getPropertyAsInteger("width");
	}

	public int getHeight()
	{
		return getPropertyAsInteger("height");
	}

	public int getFillColor()
	{
		return getPropertyAsInteger("fill_color");
	}

	public int getLineColor()
	{
		return getPropertyAsInteger("line_color");
	}

	public List getVertices()
	{
		return (List) getProperty("vertices");
	}
}

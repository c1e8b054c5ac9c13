/*
 * Stand-in for cb.petal.Diagram of the Rose "petal" file parser library: a diagram, whose "items" list holds its views.
 */
package cb.petal;

public class Diagram extends QuidObject
{
	public Diagram(String kind)
	{
		super(kind);
	}

	public List getItems()
	{
		return (List) getProperty("items");
	}

	public String getTitle()
	{
		return getPropertyAsString("title");
	}

	public int getZoom()
	{
		return getPropertyAsInteger("zoom");
	}
}

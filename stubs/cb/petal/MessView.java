/*
 * Stand-in for cb.petal.MessView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class MessView extends QuiduView
{
	public MessView(String kind)
	{
		super(kind);
	}

	public int getDir()
	{
		return getPropertyAsInteger("dir");
	}

	public Tag getObjectArc()
	{
		return (Tag) getProperty("object_arc");
	}
}

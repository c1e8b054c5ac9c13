/*
 * Stand-in for cb.petal.InterMessView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class InterMessView extends QuiduView
{
	public InterMessView(String kind)
	{
		super(kind);
	}

	public Location getOrigin()
	{
		return (Location) getProperty("origin");
	}

	public Location getTerminus()
	{
		return (Location) getProperty("terminus");
	}

	public Tag getFocusSrc()
	{
		return (Tag) getProperty("Focus_Src");
	}

	public Tag getFocusEntry()
	{
		return (Tag) getProperty("Focus_Entry");
	}

	public SegLabel getLabel()
	{
		return (SegLabel) getProperty("label");
	}
}

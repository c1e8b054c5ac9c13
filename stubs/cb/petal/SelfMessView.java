/*
 * Stand-in for cb.petal.SelfMessView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class SelfMessView extends QuiduView
{
	public SelfMessView(String kind)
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

	public SegLabel getLabel()
	{
		return (SegLabel) getProperty("label");
	}
}

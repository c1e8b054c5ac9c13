/*
 * Stand-in for cb.petal.RoleView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class RoleView extends QuiduView
{
	public RoleView(String kind)
	{
		super(kind);
	}

	/** The first "label" of the role view, its role name. */
	public SegLabel getRoleLabel()
	{
		return label(0);
	}

	/** The second "label" of the role view, its multiplicity. */
	public SegLabel getMultiplicityLabel()
	{
		return label(1);
	}

	private SegLabel label(int index)
	{
		java.util.List<PetalNode> labels = getProperties("label");
		return labels.size() <= index ? null : (SegLabel) labels.get(index);
	}
}

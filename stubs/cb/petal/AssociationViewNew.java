/*
 * Stand-in for cb.petal.AssociationViewNew of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class AssociationViewNew extends QuiduView
{
	public AssociationViewNew(String kind)
	{
		super(kind);
	}

	public RoleView getFirstRoleView()
	{
		return roleView(0);
	}

	public RoleView getSecondRoleView()
	{
		return roleView(1);
	}

	private RoleView roleView(int index)
	{
		List views = (List) getProperty("roleview_list");
		return views == null || views.size() <= index ? null : (RoleView) views.get(index);
	}
}

/*
 * Stand-in for cb.petal.Association of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Association extends QuidObject
{
	public Association(String kind)
	{
		super(kind);
	}

	public Role getFirstRole()
	{
		return role(0);
	}

	public Role getSecondRole()
	{
		return role(1);
	}

	private Role role(int index)
	{
		List roles = (List) getProperty("roles");
		return roles == null || roles.size() <= index ? null : (Role) roles.get(index);
	}
}

package app.schema.model;

/**
 * Maps the names unspecified, optional, prohibited and required to codes 0 through 3, ignoring
 * case.
 */
public class UseMapping extends EnumMapping
{
	public UseMapping()
	{
		super(new String[] {"unspecified", "optional", "prohibited", "required"}, new int[] {0, 1, 2, 3});
	}
}

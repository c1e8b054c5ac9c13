/*
 * Maps the names unspecified, qualified and unqualified to codes 0, 1 and 2, ignoring case.
 */
package app.schema.model;

public class FormDefaultMapping extends EnumMapping
{
	public FormDefaultMapping()
	{
		super(new String[] {"unspecified", "qualified", "unqualified"}, new int[] {0, 1, 2});
	}
}

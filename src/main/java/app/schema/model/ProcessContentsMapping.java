/*
 * Maps the names unspecified, lax, skip and strict to codes 0 through 3, ignoring case.
 */
package app.schema.model;

public class ProcessContentsMapping extends EnumMapping
{
	public ProcessContentsMapping()
	{
		super(new String[] {"unspecified", "lax", "skip", "strict"}, new int[] {0, 1, 2, 3});
	}
}

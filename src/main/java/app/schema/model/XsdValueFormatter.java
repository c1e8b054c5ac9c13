/*
 * Maps the names unspecified, preserve, replace and collapse to codes 0 through 3, ignoring case.
 */
package app.schema.model;

public class XsdValueFormatter extends EnumMapping
{
	public XsdValueFormatter()
	{
		super(new String[] {"unspecified", "preserve", "replace", "collapse"}, new int[] {0, 1, 2, 3});
	}
}

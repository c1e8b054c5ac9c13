/*
 * A Widget subtype that adds no state of its own and only passes its name variants up to Widget.
 */
package v.form;

public class BoxShape extends Widget
{
	public BoxShape(Names keys)
	{
		super(keys);
	}
}

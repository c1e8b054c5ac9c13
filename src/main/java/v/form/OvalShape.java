/*
 * A Widget subtype that adds no state of its own and only passes its name variants up to Widget.
 */
package v.form;

public class OvalShape extends Widget
{
	public OvalShape(Names keys)
	{
		super(keys);
	}
}

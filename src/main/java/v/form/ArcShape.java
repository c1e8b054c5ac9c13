/*
 * A Widget subtype that adds no state of its own and only passes its name variants up to Widget.
 */
package v.form;

public class ArcShape extends Widget
{
	public ArcShape(Names keys)
	{
		super(keys);
	}
}

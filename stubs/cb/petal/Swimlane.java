/*
 * Stand-in for cb.petal.Swimlane of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Swimlane extends QuiduView
{
	public Swimlane(String kind)
	{
		super(kind);
	}
}

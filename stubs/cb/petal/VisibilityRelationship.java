/*
 * Stand-in for cb.petal.VisibilityRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class VisibilityRelationship extends Relationship
{
	public VisibilityRelationship(String kind)
	{
		super(kind);
	}
}

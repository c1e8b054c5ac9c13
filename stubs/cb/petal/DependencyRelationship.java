/*
 * Stand-in for cb.petal.DependencyRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class DependencyRelationship extends Relationship
{
	public DependencyRelationship(String kind)
	{
		super(kind);
	}
}

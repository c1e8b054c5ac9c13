/*
 * Stand-in for cb.petal.InheritanceRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class InheritanceRelationship extends Relationship
{
	public InheritanceRelationship(String kind)
	{
		super(kind);
	}
}

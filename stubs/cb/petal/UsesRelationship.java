/*
 * Stand-in for cb.petal.UsesRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class UsesRelationship extends Relationship
{
	public UsesRelationship(String kind)
	{
		super(kind);
	}
}

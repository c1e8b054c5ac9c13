/*
 * Stand-in for cb.petal.RealizeRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class RealizeRelationship extends Relationship
{
	public RealizeRelationship(String kind)
	{
		super(kind);
	}
}

/*
 * Stand-in for cb.petal.ConnectionRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class ConnectionRelationship extends Relationship
{
	public ConnectionRelationship(String kind)
	{
		super(kind);
	}
}

/*
 * Stand-in for cb.petal.Role of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Role extends Relationship
{
	public Role(String kind)
	{
		super(kind);
	}

	public String getCardinality()
	{
		return getPropertyAsString("client_cardinality");
	}

	public String getContainment()
	{
		return getPropertyAsString("Containment");
	}

	public boolean isAggregate()
	{
		return getPropertyAsBoolean("is_aggregate");
	}

	public boolean isNavigable()
	{
		return getPropertyAsBoolean("is_navigable");
	}
}

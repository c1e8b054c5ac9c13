/*
 * Stand-in for cb.petal.Relationship of the Rose "petal" file parser library: a relationship to the supplier object named by its "quidu" property.
 */
package cb.petal;

public class Relationship extends QuidObject implements HasQuidu
{
	public Relationship(String kind)
	{
		super(kind);
	}

	public String getQuidu()
	{
		return getPropertyAsString("quidu");
	}

	public String getSupplier()
	{
		return getPropertyAsString("supplier");
	}
}

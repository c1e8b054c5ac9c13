/*
 * Stand-in for cb.petal.Mechanism of the Rose "petal" file parser library: the objects of a collaboration; it has
 * a tag and no quid.
 */
package cb.petal;

public class Mechanism extends PetalObject
{
	public Mechanism(String kind)
	{
		super(kind);
	}

	public List getLogicalModels()
	{
		return (List) getProperty("logical_models");
	}
}

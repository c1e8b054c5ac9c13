/*
 * Stand-in for cb.petal.SubSystem of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class SubSystem extends QuidObject
{
	public SubSystem(String kind)
	{
		super(kind);
	}

	public List getPhysicalModels()
	{
		return (List) getProperty("physical_models");
	}

	public List getPhysicalPresentations()
	{
		return (List) getProperty("physical_presentations");
	}
}

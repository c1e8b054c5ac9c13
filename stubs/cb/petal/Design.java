/*
 * Stand-in for cb.petal.Design of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Design extends QuidObject
{
	public Design(String kind)
	{
		super(kind);
	}

	public ClassCategory getRootCategory()
	{
		return (ClassCategory) getProperty("root_category");
	}

	public ClassCategory getRootUsecasePackage()
	{
		return (ClassCategory) getProperty("root_usecase_package");
	}

	public SubSystem getRootSubsystem()
	{
		return (SubSystem) getProperty("root_subsystem");
	}

	public Processes getProcessStructure()
	{
		return (Processes) getProperty("process_structure");
	}
}

/*
 * Stand-in for cb.petal.Processes of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Processes extends QuidObject
{
	public Processes(String kind)
	{
		super(kind);
	}

	public List getProcsNDevs()
	{
		return (List) getProperty("ProcsNDevs");
	}
}

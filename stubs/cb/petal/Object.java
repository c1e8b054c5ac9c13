/*
 * Stand-in for cb.petal.Object of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Object extends QuidObject
{
	public Object(String kind)
	{
		super(kind);
	}

	/** The quid of the class the object is an instance of. */
	public String getQuidu()
	{
		return getPropertyAsString("quidu");
	}
}

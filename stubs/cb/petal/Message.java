/*
 * Stand-in for cb.petal.Message of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Message extends QuidObject
{
	public Message(String kind)
	{
		super(kind);
	}

	public String getSynchronization()
	{
		return getPropertyAsString("synchronization");
	}
}

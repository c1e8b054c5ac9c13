/*
 * Stand-in for cb.petal.SynchronizationState of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class SynchronizationState extends QuidObject
{
	public SynchronizationState(String kind)
	{
		super(kind);
	}
}

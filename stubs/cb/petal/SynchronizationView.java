/*
 * Stand-in for cb.petal.SynchronizationView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class SynchronizationView extends QuiduView
{
	public SynchronizationView(String kind)
	{
		super(kind);
	}
}

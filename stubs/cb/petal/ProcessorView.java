/*
 * Stand-in for cb.petal.ProcessorView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ProcessorView extends QuiduView
{
	public ProcessorView(String kind)
	{
		super(kind);
	}
}

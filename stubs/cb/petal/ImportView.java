/*
 * Stand-in for cb.petal.ImportView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ImportView extends QuiduView
{
	public ImportView(String kind)
	{
		super(kind);
	}
}

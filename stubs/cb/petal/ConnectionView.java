/*
 * Stand-in for cb.petal.ConnectionView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class ConnectionView extends QuiduView
{
	public ConnectionView(String kind)
	{
		super(kind);
	}
}

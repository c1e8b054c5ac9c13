/*
 * Stand-in for cb.petal.DeviceView of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class DeviceView extends QuiduView
{
	public DeviceView(String kind)
	{
		super(kind);
	}
}

/*
 * Stand-in for cb.petal.DestructionMarker of the Rose "petal" file parser library: a view object of that kind.
 */
package cb.petal;

public class DestructionMarker extends QuiduView
{
	public DestructionMarker(String kind)
	{
		super(kind);
	}
}

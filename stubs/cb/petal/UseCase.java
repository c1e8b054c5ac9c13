/*
 * Stand-in for cb.petal.UseCase of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class UseCase extends QuidObject
{
	public UseCase(String kind)
	{
		super(kind);
	}
}

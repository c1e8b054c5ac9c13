/*
 * Stand-in for cb.petal.ParameterizedClass of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ParameterizedClass extends Class
{
	public ParameterizedClass(String kind)
	{
		super(kind);
	}
}

/*
 * Stand-in for cb.petal.ParameterizedClassUtility of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class ParameterizedClassUtility extends Class
{
	public ParameterizedClassUtility(String kind)
	{
		super(kind);
	}
}

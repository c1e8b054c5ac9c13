/*
 * Stand-in for cb.petal.Link of the Rose "petal" file parser library: a model object of that kind.
 */
package cb.petal;

public class Link extends QuidObject
{
	public Link(String kind)
	{
		super(kind);
	}
}

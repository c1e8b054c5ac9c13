/*
 * Supplies typed file items, such as to a ViewFactory creating a view.
 */
package diagram.resource;

public abstract interface ElementProvider
{
	public abstract TypedFileItem[] getElements();
}

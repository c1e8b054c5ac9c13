package model.bye;

import app.model.ModelElement3;

/**
 * Search among the class children of an element.
 *
 */
class OwnerSearch extends ElementSearch
{
	final ElementResolver resolver;

	/**
	 * Constructor
	 * @param element
	 * @param nickname
	 */
	OwnerSearch(ElementResolver owner, ModelElement3 element, boolean nickname)
	{
		// Always searches the "Class" type.
		super(owner, element, new String[] {"Class"}, nickname);

		this.resolver = owner;
	}
}

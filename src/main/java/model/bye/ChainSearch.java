/*
 * Searches the children of one model element for a name, scanning Package, Subsystem, Model and
 * Class children first, then any caller-given types, so a type given twice is scanned twice.
 */
package model.bye;

import app.model.ModelElement3;

/**
 * Class ChainSearch 
 *
 */
class ChainSearch extends ElementSearch
{
	final ElementResolver resolver;

	/**
	 * Constructor
	 * @param element
	 * @param nickname
	 * @param types
	 */
	ChainSearch(ElementResolver owner, ModelElement3 element, boolean nickname, String[] types)
	{
		super(
				owner, 
				element, 
				owner.mergeTypes(new String[] {"Package", "Subsystem", "Model", "Class"}, types), 
				nickname);

		this.resolver = owner;
	}
}

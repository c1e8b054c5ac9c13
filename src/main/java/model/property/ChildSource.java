package model.property;

import app.model.ModelElement4;

/**
 * A simple abstraction that allows descendants of ModelNode and instances of
 * ModelElementCollection to be processed in the same loop
 *
 */
interface ChildSource
{

	/**
	 * getChild is valid only for an index from 0 to getCount() - 1.
	 */
	int getCount();

	ModelElement4 getChild(int index);

}

package model.property;

import app.model.ModelElement3;

/**
 * Instances of this interface can be converted to a ModelElement.
 */
public interface ElementProvider
{

	/**
	 * Implementations may resolve the element on every call rather than caching it.
	 */
	ModelElement3 getModelElement();
}

package model.property;

import app.model.ModelElement4;

/**
 * Interface for filtering elements from a list.
 */
public interface ElementFilter
{

	/**
	 * Returns false to drop the element.
	 */
	boolean accept(ModelElement4 element);
}
